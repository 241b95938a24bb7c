/*
 * Click handler for a view that dismisses the AlertDialog given at construction.
 */
package com.renlelix.safaris;

import android.app.AlertDialog;
import android.view.View;

class ProfileDialogDismissListener implements
		View.OnClickListener {

	final ProfileActivity activity;
	/**
	 * Dialog closed by onClick; it is kept here because a View listener, unlike a DialogInterface
	 * one, is not handed the dialog.
	 */
	private final AlertDialog dialog;

	ProfileDialogDismissListener(final ProfileActivity activity,
			final AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v) {
		this.dialog.dismiss();
	}
}
