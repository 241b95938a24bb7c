/*
 * OK button of the photo-change success dialog: it dismisses the dialog that
 * ProfilePhotoChangeTask stored in the activity's dialog field.
 */
package com.renlelix.safaris;

import android.content.DialogInterface;

class PhotoUpdateDismissListener implements DialogInterface.OnClickListener {

	final ProfilePhotoChangeTask task;

	PhotoUpdateDismissListener(final ProfilePhotoChangeTask task) {
		this.task = task;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		this.task.activity.dialog.dismiss();

	}

}
