package com.renlelix.safaris;

import android.view.View;

/**
 * Hides the password warning when the field gains focus, and runs password validation when focus
 * leaves.
 */
class SignupPasswordFocusListener implements View.OnFocusChangeListener {

	final SignupActivity activity;

	SignupPasswordFocusListener(SignupActivity signupActivity)
	{
		activity = signupActivity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		if(hasFocus)
		{
			activity.invalidPassword.setVisibility(View.GONE);
			// The shared warning area is hidden only when the username and email warnings are
			// already hidden too.
			if(activity.usernameUnavailable.getVisibility() == View.GONE && activity.emailUnavailable.getVisibility() == View.GONE)
				activity.unavailableHolder.setVisibility(View.GONE);
		}
		else
		{
			activity.validatePassword();
		}
	}

}
