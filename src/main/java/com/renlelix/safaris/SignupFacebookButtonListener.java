/*
 * Starts Facebook login for signup. A session that is neither opened nor closed is opened for
 * reading with the activity's callback; otherwise a new active session is opened, which may show
 * login UI.
 */
package com.renlelix.safaris;

import android.view.View;

import com.facebook.Session;

class SignupFacebookButtonListener implements View.OnClickListener 
{

	final SignupActivity activity;

	SignupFacebookButtonListener(SignupActivity signupActivity)
	{
		activity = signupActivity;
	}
	
	@Override
    public void onClick(View arg0) 
    {
    	Session session = Session.getActiveSession();
        if (!session.isOpened() && !session.isClosed()) 
        {
        	session.openForRead(new Session.OpenRequest(activity.activity).setCallback(activity.sessionCallback));
        } 
        else 
        {
        	Session.openActiveSession(activity.activity, true, activity.sessionCallback);
        }
    }

}
