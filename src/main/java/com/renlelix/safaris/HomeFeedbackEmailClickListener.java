package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

class HomeFeedbackEmailClickListener implements View.OnClickListener {
 	final HomeActivity homeActivity;
		
 		private final EditText searchText;
 		
 		HomeFeedbackEmailClickListener(HomeActivity holder, EditText searchText) {
 			homeActivity = holder;
            this.searchText = searchText;
        }

 		@Override
		public void onClick(View view) {
			// The field's text is sent as the feedback message, and an empty field gives an empty
			// string.
			String message = searchText.getText().toString();
			homeActivity.sendFeedbackEmail(message);
		}
 	}
