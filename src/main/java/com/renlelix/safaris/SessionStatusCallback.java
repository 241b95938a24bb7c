/*
 * Forwards every Facebook session state change to activity.onSessionChanged, ignoring the session,
 * state and exception passed in.
 */
package com.renlelix.safaris;

import com.facebook.Session;
import com.facebook.SessionState;

class SessionStatusCallback implements Session.StatusCallback {
	final FindFriendsActivity activity;
	
	SessionStatusCallback(FindFriendsActivity activity) {
		this.activity = activity;
	}
	
	public void call(Session session, SessionState state, Exception exception) {
		//HANDLE THE CHANGE IN SESSION NOW
		activity.onSessionChanged();
	}

}
