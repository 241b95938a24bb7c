/*
 * Keeps the forgot-password screen's submit button enabled only while the email field holds text,
 * and checks again after every edit.
 */
package com.renlelix.safaris;

import android.text.Editable;
import android.text.TextWatcher;

class EmailTextWatcher implements TextWatcher {
	
	final ForgotPasswordActivity activity;
	
	EmailTextWatcher(ForgotPasswordActivity activity){
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {} 

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void afterTextChanged(Editable s) {

		// Reads the field itself rather than s and does not trim it, so a field holding only
		// spaces enables the button even though submitting trims it to empty.
		if (false == activity.emailField.getText().toString().equals("")){
			activity.submitButton.setEnabled(true);
        }else{
        	activity.submitButton.setEnabled(false);
        }
	}

}
