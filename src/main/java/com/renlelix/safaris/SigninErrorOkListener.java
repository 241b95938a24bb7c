/*
 * Closes the sign-in error dialog on OK so the user can correct the fields and retry.
 */
package com.renlelix.safaris;

import android.content.DialogInterface;

class SigninErrorOkListener implements DialogInterface.OnClickListener {

	final SigninTask task;

	SigninErrorOkListener(SigninTask signinTask)
	{
		task = signinTask;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		task.activity.alertDialog.dismiss();
	}

}
