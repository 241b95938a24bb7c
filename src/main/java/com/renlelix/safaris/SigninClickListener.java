/*
 * Opens SigninActivity from MainActivity when the view is tapped. Nothing is passed in the intent.
 */
package com.renlelix.safaris;

import android.content.Intent;
import android.view.View;

class SigninClickListener implements View.OnClickListener {
 		final MainActivity mainActivity;
 		
 		SigninClickListener(MainActivity holder){
 			mainActivity = holder;
 		}
 			
		@Override
		public void onClick(View view) {
			Intent singinActivity = new Intent(mainActivity, SigninActivity.class);	
			mainActivity.startActivity(singinActivity);	

		}
 	}
