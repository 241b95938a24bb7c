/*
 * Dialog button that discards the post being created. It opens DatabaseVideosActivity, clears the
 * activity's views and finishes it, so going back does not return to the unfinished post.
 */
package com.renlelix.safaris;

import android.content.DialogInterface;
import android.content.Intent;

class PostCreateDiscardListener implements DialogInterface.OnClickListener {

	final PostCreateActivity activity;

	PostCreateDiscardListener(final PostCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		final Intent intent = new Intent(this.activity,
				DatabaseVideosActivity.class);
		this.activity.startActivity(intent);
		this.activity.clearViews();
		this.activity.finish();

	}

}
