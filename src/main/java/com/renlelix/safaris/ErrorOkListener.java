package com.renlelix.safaris;

import android.content.DialogInterface;

/**
 * OK button of the comment error dialog.
 */
class ErrorOkListener implements DialogInterface.OnClickListener {
	final VideoCommentsActivity owner;
	
	ErrorOkListener(VideoCommentsActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.errorDialog.dismiss();
	}
}
