package com.renlelix.safaris;

/**
 * Holds one review of a destination. Fields are set only in the constructor and read only through the
 * getters below.
 */
public final class DestinationReview {

	private String message;
	private String date;
	private String name;
	private String userImageUrl;
	private int rating;
	private long id;
	private long userId;

	
	
	/**
	 * Arguments are stored as given. Nothing here rejects null strings.
	 */
	public DestinationReview(long id, long userId, String name, String userImageUrl,
			String message, String date, int rating) {
        this.id = id;		
        this.userId = userId;
		this.name = name;
		this.userImageUrl = userImageUrl;
		this.message = message;
		this.date = date;
		this.rating = rating;
	}

	public String getMessage() {
		return message;
	}

	public String getDate() {
		return date;
	}

	public String getName() {
		return name;
	}

	public String getUserImageUrl() {
		return userImageUrl;
	}
	
	public int getRating() {
		return this.rating;
	}
	
	public long getId() {
		return this.id;
	}
	
	public long getUserId() {
		return this.userId;
	}

}
