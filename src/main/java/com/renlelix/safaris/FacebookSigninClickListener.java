/*
 * Starts a Facebook sign-in for the sign-in screen. A session that is neither opened nor closed is
 * opened for reading with the activity's status callback; otherwise a new active session is opened
 * with login UI allowed and the same callback.
 */
package com.renlelix.safaris;

import android.view.View;

import com.facebook.Session;

class FacebookSigninClickListener implements View.OnClickListener {
	
	final SigninActivity activity;

	FacebookSigninClickListener (SigninActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
        Session session = Session.getActiveSession();
        
        if (!session.isOpened() && !session.isClosed()) {
            session.openForRead(new Session.OpenRequest(activity.activity).setCallback(activity.statusCallback));    
    }
                else {
                	Session.openActiveSession(activity.activity, true, activity.statusCallback);
                }		
	}

}
