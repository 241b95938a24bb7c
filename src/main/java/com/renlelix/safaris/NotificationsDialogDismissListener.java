/*
 * A click handler that dismisses the AlertDialog it was built with; it takes no other action on
 * the activity.
 */
package com.renlelix.safaris;

import android.app.AlertDialog;
import android.view.View;

class NotificationsDialogDismissListener implements View.OnClickListener 
{
	final NotificationsActivity activity;
	private final AlertDialog dialog;
	
	NotificationsDialogDismissListener(NotificationsActivity activity, AlertDialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

    @Override
	public void onClick(View v) 
	{
    	dialog.dismiss();
	}
}
