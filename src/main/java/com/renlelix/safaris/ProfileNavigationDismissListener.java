/*
 * Dialog button that dismisses the given dialog. When the action bar is in list navigation mode,
 * it first resets the selected navigation item to index 0.
 */
package com.renlelix.safaris;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;

class ProfileNavigationDismissListener implements
		DialogInterface.OnClickListener {

	final ProfileActivity activity;
	/**
	 * Dialog dismissed by onClick, passed in at construction rather than taken from the callback's
	 * dialog argument.
	 */
	private final AlertDialog dialog;

	ProfileNavigationDismissListener(final ProfileActivity activity,
			final AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		if (this.activity.actionBar.getNavigationMode() == ActionBar.NAVIGATION_MODE_LIST) {
			this.activity.actionBar.setSelectedNavigationItem(0);
		}
		this.dialog.dismiss();
	}
}
