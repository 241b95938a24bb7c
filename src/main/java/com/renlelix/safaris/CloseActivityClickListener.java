/*
 * Click handler that finishes the transitions activity it was built with, whatever view was
 * clicked.
 */
package com.renlelix.safaris;

import android.view.View;

class CloseActivityClickListener implements View.OnClickListener {

	final TransitionsActivity activity;

	CloseActivityClickListener(TransitionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();

	}
}
