/*
 * On click, passes the comment field's current text to FeaturedActivity.sendEmail, untrimmed and
 * possibly empty.
 */
package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

class FeaturedFeedbackEmailClickListener implements View.OnClickListener {

	final FeaturedActivity activity;
	private final EditText commentField;

	FeaturedFeedbackEmailClickListener(FeaturedActivity activity,EditText commentField) {
		this.activity = activity;
		this.commentField = commentField;
	}

	public void onClick(View view) {

		String message = commentField.getText().toString();
		activity.sendEmail(message);

	}
}
