package com.renlelix.safaris;

import android.view.View;

/**
 * Tapping the sign-up picture opens the image picker; the result comes back to
 * SignupActivity.onActivityResult with request code 1.
 */
class ProfilePicClickListener implements View.OnClickListener {
	final SignupActivity activity;

	ProfilePicClickListener(SignupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pickImage();
	}
}
