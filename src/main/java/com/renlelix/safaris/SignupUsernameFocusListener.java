/*
 * Hides the username warning when the field gains focus, and runs the availability check when
 * focus leaves.
 */
package com.renlelix.safaris;

import android.view.View;

class SignupUsernameFocusListener implements View.OnFocusChangeListener {

	final SignupActivity activity;

	SignupUsernameFocusListener(SignupActivity signupActivity)
	{
		activity = signupActivity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) 
	{
		if(hasFocus)
		{
			activity.usernameUnavailable.setVisibility(View.GONE);
			// The shared warning area is hidden only when the email and password warnings are also
			// hidden.
			if(activity.emailUnavailable.getVisibility() == View.GONE 
					&& activity.invalidPassword.getVisibility() == View.GONE)
				activity.unavailableHolder.setVisibility(View.GONE);
		}
		else
		{
			activity.checkUsername();
		}
	}

}
