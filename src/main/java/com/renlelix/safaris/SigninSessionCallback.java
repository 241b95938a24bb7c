/*
 * On any Facebook session change, makes that session the active one and continues the activity's
 * Facebook sign-in without checking state or exception.
 */
package com.renlelix.safaris;

import com.facebook.Session;
import com.facebook.SessionState;

class SigninSessionCallback implements Session.StatusCallback 
{

	final SigninActivity activity;

	SigninSessionCallback(SigninActivity signinActivity)
	{
		activity = signinActivity;
	}

	@Override
	public void call(Session session, SessionState state, Exception exception) 
	{
		Session.setActiveSession(session); 
		activity.signInWithFacebook();
	}

}
