package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

/**
 * The e-mail link of the feedback dialog: the current text goes into the feedback mail.
 */
class DestinationsFeedbackEmailClickListener implements View.OnClickListener {

	final DestinationsActivity activity;
	private final EditText searchField;

	DestinationsFeedbackEmailClickListener(DestinationsActivity activity, EditText searchField) {
		this.activity = activity;
		this.searchField = searchField;
	}

	@Override
	public void onClick(View v) {
		activity.sendFeedbackEmail(searchField.getText().toString());
	}
}
