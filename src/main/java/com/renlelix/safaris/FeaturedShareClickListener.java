package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

class FeaturedShareClickListener implements View.OnClickListener {

	final FeaturedActivity activity;
	private final EditText searchField;

	FeaturedShareClickListener(FeaturedActivity activity,EditText searchField) {
		this.activity = activity;
		this.searchField = searchField;
	}

	public void onClick(View view) {

		// The raw text, even when empty, goes to shareText without trimming.
		String query = searchField.getText().toString();
		activity.shareText(query);
	}
}
