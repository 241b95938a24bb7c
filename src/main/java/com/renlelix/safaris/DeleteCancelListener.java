package com.renlelix.safaris;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Cancel button of a feed card's confirm dialog; it only closes the dialog.
 */
class DeleteCancelListener implements DialogInterface.OnClickListener {
	final VideoAdapter adapter;
	private final AlertDialog dialog;

	DeleteCancelListener(VideoAdapter adapter, AlertDialog dialog) {
		this.adapter = adapter;
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		dialog.dismiss();
	}
}
