package com.renlelix.safaris;

import android.app.AlertDialog;
import android.view.View;

/**
 * Dismisses the dialog given at construction on any click.
 */
class DestinationsFeedbackCloseListener implements View.OnClickListener {

	final DestinationsActivity activity;
	private final AlertDialog dialog;

	DestinationsFeedbackCloseListener(DestinationsActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
