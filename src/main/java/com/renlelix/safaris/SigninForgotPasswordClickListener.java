/*
 * On click, opens ForgotPasswordActivity from the sign-in screen with a plain intent that carries
 * no flags or extras.
 */
package com.renlelix.safaris;

import android.content.Intent;
import android.view.View;

class SigninForgotPasswordClickListener implements View.OnClickListener {
	
	final SigninActivity activity;

	SigninForgotPasswordClickListener (SigninActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent (activity, ForgotPasswordActivity.class);
		activity.startActivity(intent);		
		
	}

}
