/*
 * Handles OK on the Facebook sign-in error dialog: it dismisses the dialog, then relaunches the
 * sign-in screen with the same intent that opened it.
 */
package com.renlelix.safaris;

import android.content.DialogInterface;
import android.content.Intent;

class FacebookSigninErrorOkListener implements DialogInterface.OnClickListener {

	final FacebookSigninTask task;

	FacebookSigninErrorOkListener(FacebookSigninTask facebookSigninTask)
	{
		task = facebookSigninTask;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		task.activity.alertDialog.dismiss();
		Intent oldIntent = task.activity.activity.getIntent();
		new Intent(task.activity, SigninActivity.class);
		// The activity is finished before the saved intent is started, so the relaunch replaces
		// the current screen.
		task.activity.finish();
		task.activity.startActivity(oldIntent);
	}

}
