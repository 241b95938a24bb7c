package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

class HomeShareClickListener implements View.OnClickListener {
 		final HomeActivity homeActivity;
 		
 		private final EditText commentField;
 		
 		HomeShareClickListener(HomeActivity holder, EditText commentField) {
 			homeActivity = holder;
            this.commentField = commentField;
        }

 		@Override
		public void onClick(View view) {
			// Passes the field's current text, empty or not, to shareVideo (the twitter row).
			String message = commentField.getText().toString();
			homeActivity.shareVideo(message);
		}
 	}
