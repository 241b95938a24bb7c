/*
 * Click handler that reads the given EditText's text at click time and passes it to the profile
 * activity's shareToTwitter.
 */
package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

class ProfileTwitterClickListener implements View.OnClickListener {

	final ProfileActivity activity;
	private final EditText editText;

	ProfileTwitterClickListener(final ProfileActivity activity, final EditText text) {
		this.activity = activity;
		this.editText = text;
	}

	@Override
	public void onClick(final View v) {

		final String text = this.editText.getText().toString();

		this.activity.shareToTwitter(text);

	}

}
