/*
 * Loads the following list in the background with activity.fetchFollowing behind the activity's
 * progress dialog. It then binds the static FollowingActivity.followingList to a new
 * FollowingAdapter.
 */
package com.renlelix.safaris;

import android.os.AsyncTask;
import android.widget.Toast;

/**
 * FollowingLoadTask is used to load the following list
 */
class FollowingLoadTask extends AsyncTask<Integer, Integer, Boolean> {
	final FollowingActivity activity;
	
	public FollowingLoadTask(FollowingActivity activity) {
		this.activity = activity;
	}
	
	protected Boolean doInBackground(Integer...params) {
		activity.fetchFollowing();				
		return null;
	}
	
	protected void onPreExecute () {
		activity.progressDialog.show();
	}
	
	protected void onPostExecute(Boolean result) {
		showFollowing(result);
	}
	
	protected void showFollowing(Boolean result) {
		if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
			
		// A null or empty list leaves the current adapter in place and only shows a toast.
		if (FollowingActivity.followingList != null && FollowingActivity.followingList.size() > 0) {
			activity.friendAdapter = new FollowingAdapter(activity, activity.context, FollowingActivity.followingList);
			activity.listView.setAdapter(activity.friendAdapter);			
		} else {
			Toast.makeText(activity.context, "Could not fetch data", Toast.LENGTH_LONG).show();
		}
	}
}
