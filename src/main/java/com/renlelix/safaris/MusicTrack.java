package com.renlelix.safaris;

/**
 * One background-music choice: an id, the song title, the artist line and the music url. The
 * preview plays the same url.
 */
public class MusicTrack {

	private String id;
	private String title;
	private String subtitle;
	private String musicUrl;

	public MusicTrack(String id, String title, String subtitle, String musicUrl) {
		this.id = id;
		this.title = title;
		this.subtitle = subtitle;
		this.musicUrl = musicUrl;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getMusicUrl() {
		return musicUrl;
	}

	public String getPreviewUrl() {
		return musicUrl;
	}
}
