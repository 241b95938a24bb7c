package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

/**
 * The tweet link of the feedback dialog: the current text is shared with the tag.
 */
class DestinationsFeedbackShareClickListener implements View.OnClickListener {

	final DestinationsActivity activity;
	private final EditText searchField;

	DestinationsFeedbackShareClickListener(DestinationsActivity activity, EditText searchField) {
		this.activity = activity;
		this.searchField = searchField;
	}

	@Override
	public void onClick(View v) {
		activity.shareWithTag(searchField.getText().toString());
	}
}
