/*
 * Sends a single follow or unfollow request through activity.updateFollowing for a user in the
 * following list and shows a pending button meanwhile. Afterwards it updates the button, the
 * user's verified flag and the session's endTime. A non-empty result list is read as success.
 */
package com.renlelix.safaris;

import android.os.AsyncTask;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

/**
 * FollowingButtonTask performs the dispatching of the follow/un-follow request 
 */
class FollowingButtonTask extends AsyncTask<Long, Long, Boolean> {
	final FollowingActivity activity;
	
	private Button button;
	private String action;
	private UserProfile friend;
	private List results = new ArrayList();
	
	public FollowingButtonTask(FollowingActivity activity, Button button, String action, UserProfile friend){
		this.activity = activity;
		this.button = button;
		this.action = action;
		this.friend = friend;
	}
		
	protected Boolean doInBackground(Long...params) {
		results = activity.updateFollowing(params, action);			
		return null;
	}
	
	protected void onPreExecute () {
		button.setText("Sending...");
		button.setBackgroundResource(R.drawable.button_pending_style);		
	}
	
	protected void onPostExecute(Boolean result) {
		updateFollowingButton(result);
	}
	
	protected void updateFollowingButton(Boolean result) {
		if (results.size() > 0) {
			if (action.equals("FOLLOW")) {
				button.setText("Following");
				button.setBackgroundResource(R.drawable.button_selected_style);
				friend.setVerified(true);
				// Same bookkeeping as FollowButtonTask: plus one here, minus one on a successful
				// unfollow.
				activity.accountHolder.getSession().setEndTime(activity.accountHolder.getSession().getEndTime()+1);				
			} else {
				button.setText("Follow");
				button.setBackgroundResource(R.drawable.button_style);
				friend.setVerified(false);
				activity.accountHolder.getSession().setEndTime(activity.accountHolder.getSession().getEndTime()-1);
			}
		} else {
			// On an empty result the button shows Follow whatever the action was, and the flag and
			// endTime are untouched.
			button.setText("Follow");
			button.setBackgroundResource(R.drawable.button_style);
		}
	}
}
