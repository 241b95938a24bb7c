/*
 * Closes the alert dialog it was built with when the view it listens on is clicked.
 */
package com.renlelix.safaris;

import android.app.AlertDialog;
import android.view.View;

class FriendProfileDialogDismissListener implements View.OnClickListener 
{
    final FriendProfileActivity activity;
    private final AlertDialog dialog;

    FriendProfileDialogDismissListener(FriendProfileActivity activity, AlertDialog dialog){
    	this.activity = activity;
        this.dialog = dialog;
    } 
	
	public void onClick(View v) {
		// Only the dialog is dismissed; the activity stays open.
		dialog.dismiss();
	}

}
