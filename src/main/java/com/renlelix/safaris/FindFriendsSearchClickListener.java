package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

class FindFriendsSearchClickListener implements View.OnClickListener {

	final FindFriendsActivity activity;
	private final EditText searchField;

	FindFriendsSearchClickListener(FindFriendsActivity activity,EditText searchField) {
		this.activity = activity;
		this.searchField = searchField;
	}

	public void onClick(View view) {

		// The untrimmed text, even when empty, is passed straight to sendEmail.
		String query = searchField.getText().toString();
		activity.sendEmail(query);
	}
}
