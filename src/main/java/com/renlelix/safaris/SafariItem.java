package com.renlelix.safaris;

/**
 * Holds one item's values. Fields are set only in the constructor and read only through the
 * getters below.
 */
public final class SafariItem {

	private String imageUrl;
	private String link;
	private String name;
	private String description;
	private int position;
	private long id;
	private long timestamp;

	
	
	/**
	 * Arguments are stored as given. Nothing here rejects null strings.
	 */
	public SafariItem(long id, long timestamp, String name, String description,
			String imageUrl, String link, int position) {
        this.id = id;		
        this.timestamp = timestamp;
		this.name = name;
		this.description = description;
		this.imageUrl = imageUrl;
		this.link = link;
		this.position = position;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getLink() {
		return link;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}
	
	public int getPosition() {
		return this.position;
	}
	
	public long getId() {
		return this.id;
	}
	
	public long getTimestamp() {
		return this.timestamp;
	}

}
