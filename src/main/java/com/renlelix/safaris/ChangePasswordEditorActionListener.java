/*
 * When the keyboard's Done action fires on the change-password form, copies the three trimmed
 * field values into the activity and validates them. If they pass, it stores the hex form of the
 * encrypted current password on the activity and starts PasswordChangeTask.
 */
package com.renlelix.safaris;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.renlelix.crypto.AesCipher;

class ChangePasswordEditorActionListener implements TextView.OnEditorActionListener {
	
	final ChangePasswordActivity activity;
	
	ChangePasswordEditorActionListener (ChangePasswordActivity a){
		activity = a;		
	}	

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = true;
		
        if (actionId == EditorInfo.IME_ACTION_DONE) { 
        	//the user is done typing.        	
    		activity.currentPassword = activity.currentPasswordField.getText().toString().trim ();
    		activity.newPassword = activity.newPasswordField.getText().toString().trim ();
    		activity.confirmPassword = activity.confirmPasswordField.getText().toString ().trim ();
    		
    		if (activity.validateFields()) {
    			try {
    				// Only the current password is encrypted here. An exception from encryption or
    				// hex conversion shows a toast and reports the action as not handled.
    				activity.encryptedPassword = AesCipher.toHex(activity.app.encryptPassword(activity.currentPassword));
    				new PasswordChangeTask (activity).execute();
    			}
    			catch (Exception eee) {
    				handled = false;
    				Toast.makeText(activity.context, "Sorry an error occurred", Toast.LENGTH_LONG).show();
    			}
    		}
    		else {
    			// A false return, for failed validation or any other action id, leaves the editor
    			// action to the system's default handling.
    			handled = false;
    		}
        }
        else {
        	//not handling this
    		handled = false;
        }
        
       return handled;
		
	}

}
