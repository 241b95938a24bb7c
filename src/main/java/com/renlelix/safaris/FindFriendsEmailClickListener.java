package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

class FindFriendsEmailClickListener implements View.OnClickListener {

	final FindFriendsActivity activity;
	private final EditText comments;

	FindFriendsEmailClickListener(FindFriendsActivity activity,EditText comments) {
		this.activity = activity;
		this.comments = comments;
	}

	public void onClick(View view) {

		// The untrimmed text, even when empty, is passed straight to sendEmail.
		String text = comments.getText().toString();
		activity.sendEmail(text);
	}
}
