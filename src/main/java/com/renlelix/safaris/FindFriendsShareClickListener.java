/*
 * Reads the comments field's text on each click, not when built, and passes that current text to
 * the find friends activity's shareText.
 */
package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

class FindFriendsShareClickListener implements View.OnClickListener {

	final FindFriendsActivity activity;
	private final EditText comments;

	FindFriendsShareClickListener(FindFriendsActivity activity,EditText comments) {
		this.activity = activity;
		this.comments = comments;
	}

	public void onClick(View view) {

		String text = comments.getText().toString();
		activity.shareText(text);
	}
}
