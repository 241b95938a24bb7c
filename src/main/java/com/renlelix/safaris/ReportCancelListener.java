package com.renlelix.safaris;

import android.app.AlertDialog;

/**
 * No button of the report dialog; it closes the dialog like the delete dialog's Cancel.
 */
class ReportCancelListener extends DeleteCancelListener {

	ReportCancelListener(VideoAdapter adapter, AlertDialog dialog) {
		super(adapter, dialog);
	}
}
