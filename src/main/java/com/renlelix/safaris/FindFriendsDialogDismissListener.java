/*
 * Dismisses the AlertDialog given to the constructor whenever the view it listens to is clicked.
 */
package com.renlelix.safaris;

import android.app.AlertDialog;
import android.view.View;

class FindFriendsDialogDismissListener implements View.OnClickListener {

	final FindFriendsActivity activity;
	private final AlertDialog dialog;

	FindFriendsDialogDismissListener(FindFriendsActivity activity,AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View view) {
		dialog.dismiss();
	}
}
