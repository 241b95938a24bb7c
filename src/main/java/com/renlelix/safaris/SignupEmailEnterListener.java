/*
 * Validates the email field when the keyboard's Done action fires and consumes that action. Other
 * actions are left to the system.
 */
package com.renlelix.safaris;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SignupEmailEnterListener implements TextView.OnEditorActionListener {

	final SignupActivity activity;

	SignupEmailEnterListener(SignupActivity signupActivity)
	{
		activity = signupActivity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) 
	{
		boolean handled = false;
		if(actionId == EditorInfo.IME_ACTION_DONE)
		{
			activity.validateEmail();
			handled = true;
		}
		return handled;
	}

}
