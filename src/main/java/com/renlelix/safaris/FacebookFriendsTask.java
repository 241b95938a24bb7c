/*
 * Loads the user's Facebook friends into the activity's shared friends list on a worker thread and
 * then shows them. onPreExecute empties the list, doInBackground lets activity.loadFacebookFriends
 * fill it, and showFriends binds it to a new FriendListAdapter.
 */
package com.renlelix.safaris;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

/**
 * FacebookFriendsTask is used to request and load the user's Facebook friends
 */
class FacebookFriendsTask extends AsyncTask<Integer, Integer, Boolean> {
	final FindFriendsActivity activity;
	
	public FacebookFriendsTask(FindFriendsActivity activity) {
		this.activity = activity;
	}
	
	protected Boolean doInBackground(Integer...params) {
		activity.loadFacebookFriends();			
		return null;
	}
	
	protected void onPreExecute () {
		activity.friends.clear();		
	}
	
	protected void onPostExecute(Boolean result) {
		showFriends(result);
	}
	
	/**
	 * Dismisses the activity's loading dialog if it is showing. With no friends the results view
	 * is left as it was and only a toast appears.
	 */
	protected void showFriends(Boolean result) {
		if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
			
		if (activity.friends != null && activity.friends.size() > 0) {
			activity.friendAdapter = new FriendListAdapter(activity, activity.context, activity.friends);
			activity.friendsList.setAdapter(activity.friendAdapter);
			activity.resultsView.setVisibility(View.VISIBLE);
			activity.emptyView.setVisibility(View.GONE);
		} else {
			Toast.makeText(activity.context, "No friends found", Toast.LENGTH_LONG).show();
		}
	}
}
