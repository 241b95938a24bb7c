/*
 * On click, calls FeaturedActivity.openPlayStore. The text in the comment field is not sent along.
 */
package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

class FeaturedRateAppClickListener implements View.OnClickListener {

	final FeaturedActivity activity;
	private final EditText commentField;

	FeaturedRateAppClickListener(FeaturedActivity activity,EditText commentField) {
		this.activity = activity;
		this.commentField = commentField;
	}

	public void onClick(View view) {

		commentField.getText().toString();
		activity.openPlayStore();
	}
}
