package com.renlelix.safaris;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Dialog button handler that confirms the post: marks it as shared and returns to MainActivity.
 */
class PostCreateConfirmListener implements DialogInterface.OnClickListener {
	final PostCreateActivity activity;

	PostCreateConfirmListener(final PostCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {

		// Set before MainActivity starts, so the flag is already set when it opens.
		PostCreateActivity.sharing = true;
		this.activity.app.setReady(true);
		final Intent intent = new Intent(this.activity, MainActivity.class);
		this.activity.startActivity(intent);
		this.activity.clearViews();
		// Views are cleared before finish() so the form is emptied.
		this.activity.finish();

	}

}
