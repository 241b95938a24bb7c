package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

class FeaturedShareClickListener implements View.OnClickListener {

	final FeaturedActivity activity;
	private final EditText commentField;

	FeaturedShareClickListener(FeaturedActivity activity,EditText commentField) {
		this.activity = activity;
		this.commentField = commentField;
	}

	public void onClick(View view) {

		// The raw text, even when empty, goes to shareText without trimming.
		String message = commentField.getText().toString();
		activity.shareText(message);
	}
}
