package com.renlelix.safaris;

/**
 * One comment on a video post, as VideoCommentsActivity.parseComment builds it from the server's
 * reply. The date is the text shown (already made relative by the caller).
 */
public class Comment {

	private long id;
	private long userId;
	private String userImage;
	private String userName;
	private String message;
	private String date;

	public Comment(long id, long userId, String userImage, String userName, String message, String date) {
		this.id = id;
		this.userId = userId;
		this.userImage = userImage;
		this.userName = userName;
		this.message = message;
		this.date = date;
	}

	public long getId() {
		return id;
	}

	public long getUserId() {
		return userId;
	}

	public String getUserImage() {
		return userImage;
	}

	public String getUserName() {
		return userName;
	}

	public String getMessage() {
		return message;
	}

	/** Set after the comment is edited, so the list shows the new text. */
	public void setMessage(String message) {
		this.message = message;
	}

	public String getDate() {
		return date;
	}
}
