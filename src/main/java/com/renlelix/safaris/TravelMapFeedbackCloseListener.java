/*
 * Click handler that only dismisses the dialog passed at construction, leaving the activity
 * untouched.
 */
package com.renlelix.safaris;

import android.app.AlertDialog;
import android.view.View;

class TravelMapFeedbackCloseListener implements View.OnClickListener {

	final TravelMapActivity activity;
	private final AlertDialog dialog;

	TravelMapFeedbackCloseListener(TravelMapActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {

		dialog.dismiss();

	}
}
