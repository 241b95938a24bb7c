package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

class HomeShareClickListener implements View.OnClickListener {
 		final HomeActivity homeActivity;
 		
 		private final EditText searchText;
 		
 		HomeShareClickListener(HomeActivity holder, EditText searchText) {
 			homeActivity = holder;
            this.searchText = searchText;
        }

 		@Override
		public void onClick(View view) {
			// Passes the field's current text, empty or not, to shareVideo (the twitter row).
			String keyword = searchText.getText().toString();
			homeActivity.shareVideo(keyword);
		}
 	}
