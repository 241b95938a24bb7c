/*
 * Dialog button handler that closes the alert dialog held by the task's activity. It reaches that
 * dialog through the AutoPasswordChangeTask given at construction.
 */
package com.renlelix.safaris;

import android.content.DialogInterface;

class AutoPasswordErrorDismissListener implements DialogInterface.OnClickListener {
 		final AutoPasswordChangeTask task;
 		
 		AutoPasswordErrorDismissListener(AutoPasswordChangeTask holder){
 			task = holder;
        }

 		@Override
 	    public void onClick(DialogInterface dialogInterface, int i) {
 			task.activity.alertDialog.dismiss();
 	    }
 		
 	}
