/*
 * Opens a Facebook read session on click, with the activity's statusCallback receiving state
 * changes.
 */
package com.renlelix.safaris;

import android.view.View;

import com.facebook.Session;

class FindFriendsFacebookClickListener implements View.OnClickListener {

	final FindFriendsActivity activity;

	FindFriendsFacebookClickListener(FindFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Session session = Session.getActiveSession();

		// A session that is neither opened nor closed is opened in place. Otherwise a new active
		// session is opened, with the login UI allowed by the true argument.
		if (!session.isOpened() && !session.isClosed()) {
			session.openForRead(new Session.OpenRequest(activity.hostActivity).setCallback(activity.statusCallback));
		} else {
			Session.openActiveSession(activity.hostActivity, true, activity.statusCallback);
		}
	}
}
