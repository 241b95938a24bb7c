/*
 * Runs the username availability check when the keyboard's Done action fires and consumes it.
 * Other actions return false for default handling.
 */
package com.renlelix.safaris;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SignupUsernameEnterListener implements TextView.OnEditorActionListener {

	final SignupActivity activity;

	SignupUsernameEnterListener(SignupActivity signupActivity)
	{
		activity = signupActivity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) 
	{
		boolean handled = false;
		if(actionId == EditorInfo.IME_ACTION_DONE)
		{
			activity.checkUsername();
			handled = true;
		}
		return handled;
	}

}
