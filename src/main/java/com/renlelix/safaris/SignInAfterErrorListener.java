/*
 * Opens the sign-in screen when the user chooses Sign in from the username, email or Facebook
 * conflict dialog shown after registration.
 */
package com.renlelix.safaris;

import android.content.DialogInterface;
import android.content.Intent;

class SignInAfterErrorListener implements DialogInterface.OnClickListener 
{

	final SignupRegisterTask task;
	
	SignInAfterErrorListener(SignupRegisterTask signupRegisterTask)
	{
		task = signupRegisterTask;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		Intent intent = new Intent(task.activity, SigninActivity.class);
    	task.activity.startActivity(intent);}

}
