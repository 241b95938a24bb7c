package com.renlelix.safaris;

import android.app.AlertDialog;

/**
 * No button of the comment report dialog; it closes the dialog like the delete dialog's Cancel.
 */
class CancelReportListener extends CancelDeleteListener {
	
	CancelReportListener(VideoCommentsActivity owner, AlertDialog dialog) {
		super(owner, dialog);
	}
}
