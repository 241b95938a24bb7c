/*
 * On click, validates the sign-in form first. Only when it passes are the trimmed username and
 * password stored on the activity and a new SigninTask started to sign in.
 */
package com.renlelix.safaris;

import android.view.View;

class SigninButtonClickListener implements View.OnClickListener {
	
	final SigninActivity activity;

	SigninButtonClickListener (SigninActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		if (activity.validateFields()) {
			activity.username = activity.usernameField.getText().toString().trim ();
			activity.password = activity.passwordField.getText().toString().trim ();
												
			//attempt to login to the server.	
			new SigninTask (activity).execute();
		}
		
	}

}
