package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

/**
 * The rate link of the feedback dialog: opens the store page; the text is not used.
 */
class DestinationsRateAppClickListener implements View.OnClickListener {

	final DestinationsActivity activity;
	private final EditText searchField;

	DestinationsRateAppClickListener(DestinationsActivity activity, EditText searchField) {
		this.activity = activity;
		this.searchField = searchField;
	}

	@Override
	public void onClick(View v) {
		activity.openPlayStore();
	}
}
