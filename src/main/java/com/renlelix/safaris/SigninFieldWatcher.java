/*
 * Enables the sign-in button only when both the username and password fields hold text, checking
 * again after every edit.
 */
package com.renlelix.safaris;

import android.text.Editable;
import android.text.TextWatcher;

class SigninFieldWatcher implements TextWatcher 
{
	final SigninActivity activity;

	SigninFieldWatcher(SigninActivity signinActivity)
	{
		activity = signinActivity;
	}

	@Override
	public void afterTextChanged(Editable s) 
	{
		// Reads both fields rather than the edited text, so one instance fits either field. No
		// trim is applied, so spaces count as text.
		if(!activity.usernameField.getText().toString().equals("") && !activity.passwordField.getText().toString().equals(""))
			activity.signinButton.setEnabled(true);
		else
			activity.signinButton.setEnabled(false);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

}
