/*
 * On every Facebook session state change, asks the signup activity to fetch the Facebook profile,
 * without examining session, state or exception.
 */
package com.renlelix.safaris;

import com.facebook.Session;
import com.facebook.SessionState;

class SignupSessionCallback implements Session.StatusCallback 
{

	final SignupActivity activity;

	SignupSessionCallback(SignupActivity signupActivity)
	{
		activity = signupActivity;
	}

	// callback after session changes state
	@Override
	public void call(Session session, SessionState state, Exception exception) 
	{
		activity.fetchFacebookProfile();
	}

}
