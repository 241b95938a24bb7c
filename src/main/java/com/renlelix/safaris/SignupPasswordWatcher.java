/*
 * Resets the password field to the passed-validation background on each edit, clearing any failed
 * mark until validation runs again.
 */
package com.renlelix.safaris;

import android.text.Editable;
import android.text.TextWatcher;

class SignupPasswordWatcher implements TextWatcher
{

	final SignupActivity activity;

	SignupPasswordWatcher(SignupActivity signupActivity)
	{
		activity = signupActivity;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.passwordHolder.setBackgroundResource(R.drawable.validation_passed_background);

	}

}
