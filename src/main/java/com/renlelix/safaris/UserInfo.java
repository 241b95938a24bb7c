package com.renlelix.safaris;

import android.graphics.Bitmap;

/**
 * The account being signed up, kept in the same fields the stored user uses (see the users
 * provider rows): name = the hex-encrypted username, subtitle = the hex-encrypted password,
 * title = the e-mail, type = the display name, image = the profile picture. It also carries
 * the Facebook id of a Facebook sign-up (null otherwise). After sign-up it becomes the session.
 */
public class UserInfo extends UserAccount {

	private String id;

	public void setUsername(String username) {
		setName(username);
	}

	public void setPassword(String password) {
		setSubtitle(password);
	}

	public void setEmail(String email) {
		setTitle(email);
	}

	public String getEmail() {
		return getTitle();
	}

	public void setProfileBitmap(Bitmap bitmap) {
		setImage(bitmap);
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
