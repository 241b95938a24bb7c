/* Stand-in for the Facebook SDK 3.x Request (the real library can't be had here).
 * No Graph API: the "me" and "my friends" requests answer from the Facebook user and friends a
 * run or test set with Session.setFacebookUser, when the session is open; else null and an error.
 * The callback runs at once, on the calling thread. */
package com.facebook;

import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.List;

public class Request {

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	public interface GraphUserListCallback {
		void onCompleted(List<GraphUser> users, Response response);
	}

	public static void executeMeRequestAsync(Session session, GraphUserCallback callback) {
		boolean open = session != null && session.isOpened() && Session.user != null;
		callback.onCompleted(open ? Session.user : null, new Response(open ? null : "session not open"));
	}

	public static void executeMyFriendsRequestAsync(Session session, GraphUserListCallback callback) {
		boolean open = session != null && session.isOpened() && Session.user != null;
		callback.onCompleted(open ? new ArrayList<>(Session.friends) : null, new Response(open ? null : "session not open"));
	}
}
