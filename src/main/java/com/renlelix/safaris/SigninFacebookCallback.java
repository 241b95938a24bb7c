/*
 * Receives the Graph API user lookup during sign-in and starts a FacebookSigninTask with that
 * user's id.
 */
package com.renlelix.safaris;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;

class SigninFacebookCallback implements Request.GraphUserCallback 
{
	final SigninActivity activity;

	SigninFacebookCallback(SigninActivity signinActivity)
	{
		activity = signinActivity;
	}
	

    // callback after Graph API response with user object
	@Override
    public void onCompleted(GraphUser user, Response response) 
    {
        if (user != null) 
        {
        	// The task is stored in the activity's connector field. A null user starts nothing.
        	activity.connector =  new FacebookSigninTask(activity, user.getId());
        	activity.connector.execute();
        }
    }

}
