/*
 * Fills the signup form from the Graph API user: it stores the id, email and name in userInfo,
 * copies the email and name into the fields, starts the picture download and validates the email.
 */
package com.renlelix.safaris;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;

class SignupFacebookCallback implements Request.GraphUserCallback 
{

	final SignupActivity activity;
	
	SignupFacebookCallback(SignupActivity signupActivity)
	{
		activity = signupActivity;
	}

    // callback after Graph API response with user object
	@Override
    public void onCompleted(GraphUser user, Response response) 
    {
        if (user != null) 
        {
        	activity.userInfo.setId(user.getId());
    		activity.userInfo.setEmail((String) user.getProperty("email"));
    		// The display name goes into userInfo's type, which SignupButtonClickListener sets
    		// from the name field on submit.
    		activity.userInfo.setType(user.getName());
    		activity.emailField.setText(activity.userInfo.getEmail());
    		activity.nameField.setText(activity.userInfo.getType());
    		new ProfilePictureTask(activity, user.getId()).execute();
    		activity.validateEmail();
        }
    }

}
