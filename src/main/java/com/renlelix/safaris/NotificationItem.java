package com.renlelix.safaris;

/**
 * One notification: the user it is about (whose profile its avatar opens), the message and the
 * date text shown.
 */
public class NotificationItem {

	private UserProfile user;
	private String message;
	private String date;

	public NotificationItem(UserProfile user, String message, String date) {
		this.user = user;
		this.message = message;
		this.date = date;
	}

	public UserProfile getUser() {
		return user;
	}

	public String getMessage() {
		return message;
	}

	public String getDate() {
		return date;
	}
}
