package com.renlelix.safaris;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Cancel button of a comment's confirm dialog; it only closes the dialog.
 */
class CommentDialogCancelListener implements DialogInterface.OnClickListener {
	final VideoCommentsActivity owner;
	private final AlertDialog dialog;
	
	CommentDialogCancelListener(VideoCommentsActivity owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(DialogInterface d, int which) {
		dialog.dismiss();
	}
}
