/*
 * Dialog button that only dismisses the post-creation screen's errorDialog, leaving the form as it
 * was for another attempt.
 */
package com.renlelix.safaris;

import android.content.DialogInterface;

class PostCreateDismissListener implements DialogInterface.OnClickListener {

	final PostCreateActivity activity;

	PostCreateDismissListener(final PostCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		this.activity.errorDialog.dismiss();
	}

}
