/*
 * Click handler that reads the given EditText's text at click time and passes it to the profile
 * activity's sendFeedbackEmail.
 */
package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

class ProfileEmailClickListener implements View.OnClickListener {

	final ProfileActivity activity;
	private final EditText editText;

	ProfileEmailClickListener(final ProfileActivity activity, final EditText text) {
		this.activity = activity;
		this.editText = text;
	}

	@Override
	public void onClick(final View v) {

		final String text = this.editText.getText().toString();
		this.activity.sendFeedbackEmail(text);

	}

}
