package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

class FeaturedFeedbackEmailClickListener implements View.OnClickListener {

	final FeaturedActivity activity;
	private final EditText searchField;

	FeaturedFeedbackEmailClickListener(FeaturedActivity activity,EditText searchField) {
		this.activity = activity;
		this.searchField = searchField;
	}

	public void onClick(View view) {

		// The raw, untrimmed text, even when empty, goes to sendEmail.
		String query = searchField.getText().toString();
		activity.sendEmail(query);

	}
}
