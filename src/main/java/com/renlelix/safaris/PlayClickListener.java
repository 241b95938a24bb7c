package com.renlelix.safaris;

import android.view.View;

/**
 * Plays a post's video, whose address the post keeps as its description.
 */
class PlayClickListener implements View.OnClickListener {
	final VideoAdapter adapter;
	private final VideoPost video;

	PlayClickListener(VideoAdapter adapter, VideoPost video) {
		this.adapter = adapter;
		this.video = video;
	}

	@Override
	public void onClick(View v) {
		adapter.playVideo(video.getDescription());
	}
}
