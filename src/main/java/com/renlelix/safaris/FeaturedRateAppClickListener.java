package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

class FeaturedRateAppClickListener implements View.OnClickListener {

	final FeaturedActivity activity;
	private final EditText searchField;

	FeaturedRateAppClickListener(FeaturedActivity activity,EditText searchField) {
		this.activity = activity;
		this.searchField = searchField;
	}

	public void onClick(View view) {

		// The text is read but not used; the click only opens the Play Store.
		searchField.getText().toString();
		activity.openPlayStore();
	}
}
