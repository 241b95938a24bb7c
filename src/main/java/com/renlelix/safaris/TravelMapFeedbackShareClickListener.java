package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

class TravelMapFeedbackShareClickListener implements View.OnClickListener {

	final TravelMapActivity activity;
	private final EditText searchField;

	TravelMapFeedbackShareClickListener(TravelMapActivity activity, EditText searchField) {
		this.activity = activity;
		this.searchField = searchField;
	}

	@Override
	public void onClick(View v) {
		// The current text, even when empty, goes to shareText with no trimming or checks
		// here.
		String searchText = searchField.getText().toString();
		activity.shareText(searchText);
	}
}
