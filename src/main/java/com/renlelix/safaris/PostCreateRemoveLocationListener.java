package com.renlelix.safaris;

import android.view.View;

/**
 * Each click restarts the remove-location task through the activity.
 */
class PostCreateRemoveLocationListener implements View.OnClickListener {
	final PostCreateActivity activity;

	PostCreateRemoveLocationListener(final PostCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		this.activity.restartRemoveLocationTask();

	}

}
