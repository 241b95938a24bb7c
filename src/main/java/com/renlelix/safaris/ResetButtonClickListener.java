/*
 * On click, stores the trimmed email on the activity and, if validation passes, starts a reset.
 */
package com.renlelix.safaris;

import android.view.View;

class ResetButtonClickListener implements View.OnClickListener {

	final ForgotPasswordActivity activity;
	
	ResetButtonClickListener(ForgotPasswordActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.email = activity.emailField.getText().toString().trim();
		if(activity.validate()){
			// An AsyncTask instance runs only once, so each click creates a new task.
			new PasswordResetTask(activity).execute();
		}
	}

}
