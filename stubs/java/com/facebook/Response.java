/* Stand-in for the Facebook SDK 3.x Response (the real library can't be had here).
 * Carries only the error of a request that found no open session (null when it succeeded). */
package com.facebook;

public class Response {
	private final String error;

	Response(String error) {
		this.error = error;
	}

	@Override
	public String toString() {
		return "{Response: " + (error == null ? "ok" : "error: " + error) + "}";
	}
}
