/*
 * Dismisses the AlertDialog passed to the constructor whenever the view it listens to is clicked.
 */
package com.renlelix.safaris;

import android.app.AlertDialog;
import android.view.View;

class FeaturedDialogDismissListener implements View.OnClickListener {

	final FeaturedActivity activity;
	private final AlertDialog dialog;

	FeaturedDialogDismissListener(FeaturedActivity activity,AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View view) {
		dialog.dismiss();
	}
}
