/*
 * Sends one follow or unfollow request for a friend through activity.postFollowRequests. It then
 * updates that friend's button, the Follow All button, the friend's verified flag and the
 * session's endTime from the outcome. The button shows a pending state while the request runs.
 */
package com.renlelix.safaris;

import android.os.AsyncTask;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

/**
 * FollowButtonTask sends a request to the server to follow or unfollow a specific user when that
 * user's follow button is clicked
 */
class FollowButtonTask extends AsyncTask<Long, Long, Boolean> {
	final FindFriendsActivity activity;
	
	private Button button;
	private String action;
	private UserProfile friend;
	/**
	 * Replaced by the list returned from the background call; a non-empty list counts as success.
	 */
	private List results = new ArrayList();
	
	public FollowButtonTask(FindFriendsActivity activity, Button followButton, String action, UserProfile friend){
		this.activity = activity;
		this.button = followButton;
		this.action = action;
		this.friend = friend;
	}
		
	protected Boolean doInBackground(Long...params) {
		// The ids passed to execute, one friend id from FollowButtonClickListener, go to the
		// server as they are.
		results = activity.postFollowRequests(params, action);			
		return null;
	}
	
	protected void onPreExecute () {
		button.setText("Sending...");
		button.setBackgroundResource(R.drawable.button_pending_style);		
	}
	
	protected void onPostExecute(Boolean result) {
		updateFollowButton(result);
	}
	
	protected void updateFollowButton(Boolean result) {
		if (results.size() > 0) {
			if (action.equals("FOLLOW")) {
				button.setText("Following");
				button.setBackgroundResource(R.drawable.button_selected_style);	
				// endTime goes up by one per successful follow and down by one per unfollow, as in
				// FollowAllTask.
				activity.accountHolder.getSession().setEndTime(activity.accountHolder.getSession().getEndTime()+1);
				friend.setVerified(true);
			} else {
				button.setText("Follow");
				button.setBackgroundResource(R.drawable.button_style);
				activity.followAllButton.setBackgroundResource(R.drawable.button_style);
				activity.followAllButton.setText("Follow All");
				activity.accountHolder.getSession().setEndTime(activity.accountHolder.getSession().getEndTime()-1);
				friend.setVerified(false);
			}
		} else {
			// An empty result resets both buttons to their unfollowed look for either action and
			// leaves endTime and the verified flag unchanged.
			button.setText("Follow");
			button.setBackgroundResource(R.drawable.button_style);
			activity.followAllButton.setBackgroundResource(R.drawable.button_style);
			activity.followAllButton.setText("Follow All");
		}
	}
}
