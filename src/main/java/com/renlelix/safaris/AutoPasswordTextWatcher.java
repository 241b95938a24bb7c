/*
 * Enables the activity's submit button only while its password and confirm fields both hold text,
 * and rechecks this after each edit to any field the watcher is attached to.
 */
package com.renlelix.safaris;

import android.text.Editable;
import android.text.TextWatcher;

class AutoPasswordTextWatcher implements TextWatcher {

	final ChangeAutoPasswordActivity activity;
	AutoPasswordTextWatcher(ChangeAutoPasswordActivity activity) {
		this.activity = activity;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {	    
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}
	/**
	 * The edited text s is ignored and both fields are read, so the result is correct whichever
	 * field changed. There is no trim, so a single space counts as text.
	 */
	public void afterTextChanged(Editable s) {
		// check Fields For Empty Values
		if(activity.passwordField.getText().toString().equals("") || 
				activity.confirmField.getText().toString().equals("")
				){
			activity.submitButton.setEnabled(false);
		}else{
			activity.submitButton.setEnabled(true);
		}

	}
}
