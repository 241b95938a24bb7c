/*
 * Opens SignupActivity from MainActivity on each tap, with no extras in the intent.
 */
package com.renlelix.safaris;

import android.content.Intent;
import android.view.View;

class SignupClickListener implements View.OnClickListener {
 		final MainActivity mainActivity;
 		
 		SignupClickListener(MainActivity holder){
 			mainActivity = holder;
 		} 			
		@Override
		public void onClick(View view) {
			Intent signupActivity = new Intent(mainActivity, SignupActivity.class);
			mainActivity.startActivity(signupActivity);	

		}
 	}
