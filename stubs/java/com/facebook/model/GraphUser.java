/* Stand-in for the Facebook SDK 3.x GraphUser (the real library can't be had here).
 * A run or test makes the Facebook users it hands to Session.setFacebookUser. */
package com.facebook.model;

import java.util.HashMap;
import java.util.Map;

public class GraphUser {
	private final String id, username, name;
	private final Map<String, Object> properties = new HashMap<>();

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

	/** Other fields of the user's graph object (e.g. "email"), as GraphObject has them; null when unset. */
	public Object getProperty(String propertyName) {
		return properties.get(propertyName);
	}

	public void setProperty(String propertyName, Object value) {
		properties.put(propertyName, value);
	}
}
