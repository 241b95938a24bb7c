package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

/**
 * On click, calls FindFriendsActivity.openPlayStore. The comments field's text is not sent along.
 */
class FindFriendsRateClickListener implements View.OnClickListener {

	final FindFriendsActivity activity;
	private final EditText comments;

	FindFriendsRateClickListener(FindFriendsActivity activity,EditText comments) {
		this.activity = activity;
		this.comments = comments;
	}

	public void onClick(View view) {

		comments.getText().toString();
		activity.openPlayStore();
	}
}
