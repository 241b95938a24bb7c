package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

/**
 * The e-mail link of the feedback dialog: the current text goes into the feedback mail.
 */
class SearchTextClickListener implements View.OnClickListener {

	final DestinationsActivity activity;
	private final EditText searchField;

	SearchTextClickListener(DestinationsActivity activity, EditText searchField) {
		this.activity = activity;
		this.searchField = searchField;
	}

	@Override
	public void onClick(View v) {
		activity.sendFeedbackEmail(searchField.getText().toString());
	}
}
