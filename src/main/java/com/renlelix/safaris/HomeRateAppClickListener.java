package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

class HomeRateAppClickListener implements View.OnClickListener {
		final HomeActivity homeActivity;
 		
 		private final EditText searchText;
 		
 		HomeRateAppClickListener(HomeActivity holder, EditText searchText) {
 			homeActivity = holder;
            this.searchText = searchText;
        }

 		@Override
		public void onClick(View view) {
			// A click calls homeActivity.rateApp(); the field's text is read but not passed on.
			String keyword = searchText.getText().toString();
			homeActivity.rateApp();
		}
 	}
