package com.renlelix.safaris;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * UserSearchTask is used to fetch and load a given set of users based on a given search term
 */
class UserSearchTask extends AsyncTask<Integer, Integer, Boolean> {
	final FindFriendsActivity activity;
	
	private String query;
	
	public UserSearchTask(FindFriendsActivity activity, String queryStr){
		this.activity = activity;
		this.query = queryStr;
	}
	
	protected Boolean doInBackground(Integer...params) {
		activity.runUserSearch(query);
			
		return null;
	}
	
	protected void onPreExecute () {
		//HIDE THE KEYBOARD FIRST BEFORE POPULATING THE LIST
		InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.searchField.getWindowToken(), 0);
		
		//NOW SHOW A LOADING DIALOG AS THE RESULTS ARE FETCHED
		activity.loadingDialog.show();
		activity.friends.clear();
	}
	
	protected void onPostExecute(Boolean result) {
		showSearchResults(result);
	}
	
	protected void showSearchResults(Boolean result) {
		if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
			
		// A new adapter is built for each search. With no results, the previous views stay and
		// only a toast appears.
		if (activity.friends != null && activity.friends.size() > 0) {
			activity.friendAdapter = new FriendListAdapter(activity, activity.context, activity.friends);
			activity.friendsList.setAdapter(activity.friendAdapter);
			activity.resultsView.setVisibility(View.VISIBLE);
			activity.emptyView.setVisibility(View.GONE);
			// The search field is cleared only when results came back, so a query that found
			// nothing stays in the field for editing.
			activity.searchField.setText("");
		} else {
			Toast.makeText(activity.context, "No friends found", Toast.LENGTH_LONG).show();
		}
	}

}
