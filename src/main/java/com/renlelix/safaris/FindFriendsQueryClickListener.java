package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

class FindFriendsQueryClickListener implements View.OnClickListener {

	final FindFriendsActivity activity;
	private final EditText searchField;

	FindFriendsQueryClickListener(FindFriendsActivity activity,EditText searchField) {
		this.activity = activity;
		this.searchField = searchField;
	}

	public void onClick(View view) {

		// The raw text goes to performSearch; the search button listener instead trims it and
		// skips empty text.
		String query = searchField.getText().toString();
		activity.performSearch(query);
	}
}
