package com.renlelix.safaris;

import android.view.View;

/**
 * Button counterpart of the keyboard search action: starts a UserSearchTask with the trimmed
 * search text and ignores blank input.
 */
class FindFriendsSearchButtonListener implements View.OnClickListener {

	final FindFriendsActivity activity;
	FindFriendsSearchButtonListener(FindFriendsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		String searchText = activity.searchField.getText().toString().trim();

		if(!searchText.equals("")) {
			new UserSearchTask(activity,searchText).execute(new Integer[0]);
		}
		
	}

}
