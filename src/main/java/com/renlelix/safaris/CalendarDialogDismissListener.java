/*
 * Closes the alert dialog passed to the constructor when the view this listener is attached to is
 * clicked.
 */
package com.renlelix.safaris;

import android.app.AlertDialog;
import android.view.View;

class CalendarDialogDismissListener implements View.OnClickListener {
	
	final SafariCalendarActivity activity;
	private final AlertDialog dialog;

	CalendarDialogDismissListener (SafariCalendarActivity a, AlertDialog dlg) {
		activity = a;
		dialog = dlg;
	}
	
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();		
	}

}
