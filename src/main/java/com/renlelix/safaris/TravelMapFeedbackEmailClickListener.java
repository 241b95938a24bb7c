/*
 * Click handler that reads the current text of the field given at construction and hands it to
 * sendFeedbackEmail. The text is untrimmed and may be empty.
 */
package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

class TravelMapFeedbackEmailClickListener implements View.OnClickListener {

	final TravelMapActivity activity;
	private final EditText searchField;

	TravelMapFeedbackEmailClickListener(TravelMapActivity activity, EditText searchField) {
		this.activity = activity;
		this.searchField = searchField;
	}

	@Override
	public void onClick(View v) {
		String searchText = searchField.getText().toString();
		activity.sendFeedbackEmail(searchText);
	}
}
