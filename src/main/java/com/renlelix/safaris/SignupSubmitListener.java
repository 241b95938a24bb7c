/*
 * Calls the activity's signUp directly on click and ignores the code it returns.
 */
package com.renlelix.safaris;

import android.view.View;

class SignupSubmitListener implements View.OnClickListener {

	final SignupActivity activity;

	SignupSubmitListener(SignupActivity signupActivity)
	{
		activity = signupActivity;
	}

	@Override
	public void onClick(View v) 
	{
		activity.signUp();
		
	}

}
