package com.renlelix.safaris;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener{

	final ProfileEditDialog holder;
	
	DismissListener(ProfileEditDialog holder){
		super();
		this.holder = holder;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismisses the activity's edit dialog whichever button was pressed.
		holder.activity.editDialog.dismiss();
	}

}
