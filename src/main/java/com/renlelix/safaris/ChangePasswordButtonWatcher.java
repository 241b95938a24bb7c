/*
 * Enables the activity's change button only while the old, new and confirm password fields all
 * contain text, and re-checks this after every edit.
 */
package com.renlelix.safaris;

import android.text.Editable;
import android.text.TextWatcher;

class ChangePasswordButtonWatcher implements TextWatcher  
{

	final ChangePasswordActivity activity;

	ChangePasswordButtonWatcher(ChangePasswordActivity caActivity)
	{
		activity = caActivity;
	}

	@Override
	public void afterTextChanged(Editable arg0) 
	{
		// All three fields are read on each call, so one watcher can serve every field. Text is
		// not trimmed, so spaces alone count as filled.
		if(!activity.oldPasswordField.getText().toString().equals("") 
				&& !activity.newPasswordField.getText().toString().equals("") 
				&& !activity.confirmPasswordField.getText().toString().equals(""))
			activity.changeButton.setEnabled(true);
		else
			activity.changeButton.setEnabled(false);
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

}
