/* Stand-in for the Facebook SDK 3.x Session (the real library can't be had here).
 * No Facebook login: a run or test names the signed-in Facebook user and friends with
 * setFacebookUser. Opening a session then opens it at once (OPENED) when a user is set, and fails
 * it (CLOSED_LOGIN_FAILED) when none is; either way each callback of the session hears the new
 * state once, on the calling thread. */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.List;

public class Session {

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static final class OpenRequest {
		StatusCallback callback;

		public OpenRequest(Activity activity) {
		}

		public OpenRequest setCallback(StatusCallback callback) {
			this.callback = callback;
			return this;
		}
	}

	static GraphUser user;
	static final List<GraphUser> friends = new ArrayList<>();
	private static Session activeSession;

	private final List<StatusCallback> callbacks = new ArrayList<>();
	private SessionState state = SessionState.CREATED;

	public Session(Context context) {
	}

	/** Sets who is signed in to Facebook on this device (null: nobody) and their friends. */
	public static synchronized void setFacebookUser(GraphUser signedIn, List<GraphUser> friendList) {
		user = signedIn;
		friends.clear();
		if (friendList != null) {
			friends.addAll(friendList);
		}
	}

	public static synchronized Session getActiveSession() {
		return activeSession;
	}

	public static synchronized void setActiveSession(Session session) {
		activeSession = session;
	}

	/** With allowLoginUI a new session becomes the active one and is opened; without it nothing is opened (null). */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		if (!allowLoginUI) {
			return null;
		}
		Session session = new Session(activity);
		setActiveSession(session);
		session.openForRead(new OpenRequest(activity).setCallback(callback));
		return session;
	}

	public static void saveSession(Session session, Bundle bundle) {
		if (session != null && bundle != null) {
			bundle.putString("com.facebook.Session.state", session.state.name());
		}
	}

	public final boolean isOpened() {
		return state.isOpened();
	}

	public final boolean isClosed() {
		return state.isClosed();
	}

	public final void openForRead(OpenRequest request) {
		if (state != SessionState.CREATED) {
			throw new UnsupportedOperationException("Cannot open a session that is " + state);
		}
		if (request != null && request.callback != null) {
			addCallback(request.callback);
		}
		if (user != null) {
			setState(SessionState.OPENED, null);
		} else {
			setState(SessionState.CLOSED_LOGIN_FAILED, new Exception("Log in attempt failed: no Facebook user"));
		}
	}

	public final void addCallback(StatusCallback callback) {
		synchronized (callbacks) {
			if (callback != null && !callbacks.contains(callback)) {
				callbacks.add(callback);
			}
		}
	}

	public final void removeCallback(StatusCallback callback) {
		synchronized (callbacks) {
			callbacks.remove(callback);
		}
	}

	/** The stand-in starts no login screen, so no result is its own. */
	public final boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	private void setState(SessionState newState, Exception exception) {
		state = newState;
		List<StatusCallback> toCall;
		synchronized (callbacks) {
			toCall = new ArrayList<>(callbacks);
		}
		for (StatusCallback callback : toCall) {
			callback.call(this, newState, exception);
		}
	}
}
