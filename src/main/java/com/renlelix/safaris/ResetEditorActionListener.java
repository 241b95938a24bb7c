/*
 * Starts a password reset when the keyboard's Done action is pressed on the email field, using the
 * same trim-and-validate steps as the reset button.
 */
package com.renlelix.safaris;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ResetEditorActionListener implements TextView.OnEditorActionListener {

	final ForgotPasswordActivity activity;
	
	ResetEditorActionListener(ForgotPasswordActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
        		activity.email = activity.emailField.getText().toString().trim();
        		if(activity.validate()){
        			new PasswordResetTask(activity).execute();
            		handled = true;
        		}
        }
        // Returns true only when a reset was started. Other actions and failed validation return
        // false, leaving the event to default handling.
        return handled;
	}

}
