/*
 * Dismisses the password-change success dialog, then finishes the activity that ran the change, so
 * the dialog's window is gone before the activity ends.
 */
package com.renlelix.safaris;

import android.content.DialogInterface;

class PasswordChangeSuccessListener implements android.content.DialogInterface.OnClickListener {
	final PasswordChangeTask owner;
	
	PasswordChangeSuccessListener(PasswordChangeTask owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.dialog.dismiss();
		owner.activity.finish();
	}
}
