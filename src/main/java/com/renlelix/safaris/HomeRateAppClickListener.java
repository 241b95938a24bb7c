/*
 * Click handler that calls HomeActivity.rateApp. It holds the activity and a comment field given
 * at construction.
 */
package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

class HomeRateAppClickListener implements View.OnClickListener {
		final HomeActivity homeActivity;
 		
 		private final EditText commentField;
 		
 		HomeRateAppClickListener(HomeActivity holder, EditText commentField) {
 			homeActivity = holder;
            this.commentField = commentField;
        }

 		@Override
		public void onClick(View view) {
			String message = commentField.getText().toString();
			homeActivity.rateApp();
		}
 	}
