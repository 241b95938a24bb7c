/*
 * Dialog button listener that dismisses the edit dialog of the activity reached through the given
 * save task.
 */
package com.renlelix.safaris;

import android.content.DialogInterface;

class ChangeProfileDismissListener implements DialogInterface.OnClickListener{

	final ChangeProfileSaveTask holder;
	
	ChangeProfileDismissListener(ChangeProfileSaveTask holder){
		super();
		this.holder = holder;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		holder.activity.editDialog.dismiss();
	}

}
