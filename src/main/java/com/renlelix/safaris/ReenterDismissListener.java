/*
 * Dismisses the registration conflict dialog when the user picks Re-enter, leaving them on the
 * signup form to edit it.
 */
package com.renlelix.safaris;

import android.content.DialogInterface;

class ReenterDismissListener implements DialogInterface.OnClickListener {

	final SignupRegisterTask task;
	
	ReenterDismissListener(SignupRegisterTask signupRegisterTask)
	{
		task = signupRegisterTask;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		task.activity.alertDialog.dismiss();
	}

}
