/*
 * Starts a password sign-in when the keyboard's Done action fires and the activity's field
 * validation passes.
 */
package com.renlelix.safaris;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SigninEditorActionListener implements TextView.OnEditorActionListener
{
	final SigninActivity activity;
	
	SigninEditorActionListener(SigninActivity signinActivity)
	{
		activity = signinActivity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) 
	{
		boolean handled = false;
		if(actionId == EditorInfo.IME_ACTION_DONE)
		{
			if(activity.validateFields())
			{
				// SigninTask receives no arguments, so the trimmed credentials reach it through
				// these activity fields.
				activity.username = activity.usernameField.getText().toString().trim();
				activity.password = activity.passwordField.getText().toString().trim();
				new SigninTask(activity).execute();
				handled = true;
			}
		}
		// Returning false for other actions, or when validation fails, leaves the event to default
		// handling.
		return handled;
	}

}
