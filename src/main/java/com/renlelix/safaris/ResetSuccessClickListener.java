/*
 * Dismisses the reset success dialog and then finishes the forgot-password activity.
 */
package com.renlelix.safaris;

import android.content.DialogInterface;

class ResetSuccessClickListener implements DialogInterface.OnClickListener
{
	final PasswordResetTask task;
	
	ResetSuccessClickListener(PasswordResetTask task){
		this.task = task;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		task.activity.dialog.dismiss();
		task.activity.finish();
	} 
}
