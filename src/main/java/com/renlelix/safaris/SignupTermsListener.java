/*
 * Opens TermsActivity on the terms page. The page is picked through the static pageType, which is
 * set before the activity starts.
 */
package com.renlelix.safaris;

import android.content.Intent;
import android.view.View;

class SignupTermsListener implements View.OnClickListener 
{

	final SignupActivity activity;

	SignupTermsListener(SignupActivity signupActivity)
	{
		activity = signupActivity;
	}

	@Override
	public void onClick(View v) 
	{
		TermsActivity.pageType = "TERMS";
		Intent intent = new Intent(activity, TermsActivity.class);
		activity.startActivity(intent);
		
	}

}
