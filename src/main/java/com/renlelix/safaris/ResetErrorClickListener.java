/*
 * Dismisses the reset error dialog stored on the task's activity, leaving the screen open for
 * another try.
 */
package com.renlelix.safaris;

import android.content.DialogInterface;

class ResetErrorClickListener implements DialogInterface.OnClickListener
{
	final PasswordResetTask task;
	
	ResetErrorClickListener(PasswordResetTask task){
		this.task = task;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		task.activity.dialog.dismiss();
	} 
}
