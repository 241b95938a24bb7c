/*
 * Keeps the sign-in button enabled only while both the username and password fields are non-empty.
 */
package com.renlelix.safaris;

import android.text.Editable;
import android.text.TextWatcher;

class SigninButtonWatcher implements TextWatcher 
{
	final SigninActivity activity;

	SigninButtonWatcher(SigninActivity signinActivity)
	{
		activity = signinActivity;
	}

	@Override
	public void afterTextChanged(Editable arg0) 
	{
		// Both fields are read on every edit, so the same watcher can sit on either field. Text is
		// untrimmed, so spaces alone enable the button.
		if(!activity.usernameField.getText().toString().equals("") && !activity.passwordField.getText().toString().equals(""))
			activity.signinButton.setEnabled(true);
		else
			activity.signinButton.setEnabled(false);
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

}
