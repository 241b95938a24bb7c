/*
 * When the dialog button is pressed, dismisses the password-change task's alert dialog and opens
 * the profile screen. It reorders a running profile screen to the front unless
 * ProfileActivity.fromMain is set.
 */
package com.renlelix.safaris;

import android.content.DialogInterface;
import android.content.Intent;

class OpenProfileDialogListener implements DialogInterface.OnClickListener
{
	final AutoPasswordChangeTask owner;
	
	OpenProfileDialogListener(AutoPasswordChangeTask owner){
		this.owner = owner;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.alertDialog.dismiss();
		Intent profileIntent = new Intent(owner.activity, ProfileActivity.class);
		if(!ProfileActivity.fromMain){
			profileIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		}
		owner.activity.startActivity(profileIntent);
	} 
}
