/*
 * Dismisses the generic registration error dialog on OK, so the user stays on the signup form and
 * can submit again.
 */
package com.renlelix.safaris;

import android.content.DialogInterface;

class RegistrationErrorDismissListener implements DialogInterface.OnClickListener {

	final SignupRegisterTask task;

	RegistrationErrorDismissListener(SignupRegisterTask signupRegisterTask)
	{
		task = signupRegisterTask;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		task.activity.alertDialog.dismiss();
	}

}
