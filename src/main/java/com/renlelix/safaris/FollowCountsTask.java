/*
 * Fetches the current user's following and followers lists from the server in one background pass
 * behind a progress dialog. It then asks the activity to show each list that came back non-empty.
 */
package com.renlelix.safaris;

import android.app.ProgressDialog;
import android.os.AsyncTask;

/**
 * FollowCountsTask is used to dispatch a request to the server to fetch the followers/following
 * lists for the current user
 */
class FollowCountsTask extends AsyncTask<Integer, Integer, Boolean> {
	final FindFriendsActivity activity;
	
	private ProgressDialog progressDialog;
	
	public FollowCountsTask(FindFriendsActivity activity) {
		this.activity = activity;
		
		progressDialog = new ProgressDialog(activity.context);
		progressDialog.setMessage("Loading...");
	}
	
	protected Boolean doInBackground(Integer...params) {
		// The two calls run in sequence on the worker thread and write straight into activity
		// fields, which onPostExecute reads only after both return.
		activity.followingList = ServerApi.getFollowUsers("FOLLOWING",
				activity.username, activity.accountHolder, 0L);
		activity.followersList = ServerApi.getFollowUsers("FOLLOWERS",
				activity.username, activity.accountHolder, 0L);

		return null;
	}
	
	protected void onPreExecute () {
		progressDialog.show();
	}
	
	protected void onPostExecute(Boolean result) {
		showFollowCounts(result);
	}
	
	protected void showFollowCounts(Boolean result) {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		
		// A null or empty list leaves its view untouched.
		if (activity.followingList != null && activity.followingList.size() > 0) {
			activity.showFollowingList();			
		}	
		
		if (activity.followersList != null && activity.followersList.size() > 0) {
			activity.showFollowersList();			
		}			
	}
}
