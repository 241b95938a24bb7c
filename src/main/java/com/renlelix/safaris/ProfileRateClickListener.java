/*
 * Click handler that opens the app's store listing through the profile activity's openPlayStore.
 */
package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

class ProfileRateClickListener implements View.OnClickListener {

	final ProfileActivity activity;
	private final EditText editText;

	ProfileRateClickListener(final ProfileActivity activity, final EditText text) {
		this.activity = activity;
		this.editText = text;
	}

	@Override
	public void onClick(final View v) {

		this.editText.getText().toString();

		this.activity.openPlayStore();

	}

}
