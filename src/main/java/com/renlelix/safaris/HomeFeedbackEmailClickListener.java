/*
 * Reads the comment field's text at the moment of each tap, empty or not, and hands it to
 * HomeActivity.sendFeedbackEmail.
 */
package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

class HomeFeedbackEmailClickListener implements View.OnClickListener {
 	final HomeActivity homeActivity;
		
 		private final EditText commentField;
 		
 		HomeFeedbackEmailClickListener(HomeActivity holder, EditText commentField) {
 			homeActivity = holder;
            this.commentField = commentField;
        }

 		@Override
		public void onClick(View view) {
			String message = commentField.getText().toString();
			homeActivity.sendFeedbackEmail(message);
		}
 	}
