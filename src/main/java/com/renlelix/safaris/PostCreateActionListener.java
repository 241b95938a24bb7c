package com.renlelix.safaris;

import android.view.View;

/**
 * Each click restarts the save task through the activity.
 */
class PostCreateActionListener implements View.OnClickListener {
	final PostCreateActivity activity;

	PostCreateActionListener(final PostCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		this.activity.restartSaveTask();

	}

}
