/*
 * Click handler that opens GeoTagActivity from the post-creation screen; the post-creation
 * activity is not finished, so it stays on the back stack.
 */
package com.renlelix.safaris;

import android.content.Intent;
import android.view.View;

class PostCreateGeoTagListener implements View.OnClickListener {

	final PostCreateActivity activity;

	PostCreateGeoTagListener(final PostCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		final Intent intent = new Intent(this.activity, GeoTagActivity.class);

		this.activity.startActivity(intent);
	}

}
