/* Stand-in for the Facebook SDK 3.x GraphUser (the real library can't be had here).
 * A run or test makes the Facebook users it hands to Session.setFacebookUser. */
package com.facebook.model;

public class GraphUser {
	private final String id, username, name;

	public GraphUser(String id, String username, String name) {
		this.id = id;
		this.username = username;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getUsername() {
		return username;
	}

	public String getName() {
		return name;
	}
}
