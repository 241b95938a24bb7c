/*
 * Cancel button of the post-creation screen. It clears the static sharing flag and opens
 * HomeActivity when a session exists, or DatabaseVideosActivity otherwise. It then clears the
 * activity's views and finishes it.
 */
package com.renlelix.safaris;

import android.content.Intent;
import android.view.View;

class PostCreateCancelListener implements View.OnClickListener {

	final PostCreateActivity activity;

	PostCreateCancelListener(final PostCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		PostCreateActivity.sharing = false;
		if (this.activity.app.getSession() != null) {
			final Intent intent = new Intent(this.activity, HomeActivity.class);

			this.activity.startActivity(intent);
		} else {

			final Intent intent = new Intent(this.activity,
					DatabaseVideosActivity.class);
			this.activity.startActivity(intent);
		}
		this.activity.clearViews();
		this.activity.finish();

	}

}
