/*
 * Starts a UserSearchTask with the trimmed search-field text when the keyboard's search action
 * fires.
 */
package com.renlelix.safaris;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class FindFriendsEditorActionListener implements TextView.OnEditorActionListener {

	final FindFriendsActivity activity;
	FindFriendsEditorActionListener(FindFriendsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		// Other editor actions return false so their default handling still runs.
		boolean handled = false;


		// The search action is consumed even when the text is blank and no search starts.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			String searchText = activity.searchField.getText().toString().trim();

			if(!searchText.equals("")) {
				new UserSearchTask(activity,searchText).execute(new Integer[0]);
			}
			handled = true;
		} 
		return handled;
	}

}
