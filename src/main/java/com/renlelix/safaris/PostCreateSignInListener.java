package com.renlelix.safaris;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * The sign-in dialog's "Sign in" button: marks the post as shared and returns to MainActivity.
 */
class PostCreateSignInListener implements DialogInterface.OnClickListener {
	final PostCreateActivity activity;

	PostCreateSignInListener(final PostCreateActivity activity) {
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
