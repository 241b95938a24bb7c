/*
 * Hides the email warning when the field gains focus, and validates the email when focus leaves.
 */
package com.renlelix.safaris;

import android.view.View;

class SignupEmailFocusListener implements View.OnFocusChangeListener {

	final SignupActivity activity;

	SignupEmailFocusListener(SignupActivity signupActivity)
	{
		activity = signupActivity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) 
	{
		if(hasFocus)
		{
			activity.emailUnavailable.setVisibility(View.GONE);
			// The shared warning area is hidden only when the username and password warnings are
			// also hidden.
			if(activity.usernameUnavailable.getVisibility() == View.GONE && activity.invalidPassword.getVisibility() == View.GONE)
				activity.unavailableHolder.setVisibility(View.GONE);
		}
		else
		{
			activity.validateEmail();
		}
	}

}
