/*
 * Opens TermsActivity on the privacy page. The page is chosen through the static pageType, so it
 * is set before the activity starts.
 */
package com.renlelix.safaris;

import android.content.Intent;
import android.view.View;

class SignupPrivacyListener implements View.OnClickListener {

	final SignupActivity activity;

	SignupPrivacyListener(SignupActivity signupActivity)
	{
		activity = signupActivity;
	}

	@Override
	public void onClick(View v) 
	{
		TermsActivity.pageType = "PRIVACY";
		Intent intent = new Intent(activity, TermsActivity.class);
		activity.startActivity(intent);
	}

}
