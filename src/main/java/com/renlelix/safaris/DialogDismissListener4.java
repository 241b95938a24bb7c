package com.renlelix.safaris;

import android.content.DialogInterface;

class DialogDismissListener4 implements DialogInterface.OnClickListener {
 		final ChangePasswordTask changePasswordTask;
 		
 		DialogDismissListener4(ChangePasswordTask holder){
 			changePasswordTask = holder;
        }

 		@Override
 	    public void onClick(DialogInterface dialogInterface, int i) {
 			// Closes the dialog held by the task's activity, whichever button was pressed.
 			changePasswordTask.activity.alertDialog.dismiss();
 	    }
 		
 	}
