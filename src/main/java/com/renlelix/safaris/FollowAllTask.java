package com.renlelix.safaris;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * FollowAllTask is used to dispatch a request to the server to follow or unfollow all the listed friends
 */
class FollowAllTask extends AsyncTask<Long, Long, Boolean> {
	final FindFriendsActivity activity;
	
	private String action;
	/**
	 * Checked with contains against friend ids, which box to Long, so the list must hold Long
	 * values for anything to match.
	 */
	private List followedIds = new ArrayList();
	
	public FollowAllTask(FindFriendsActivity activity, String action){
		this.activity = activity;
		this.action = action;
	}
		
	/**
	 * Sends every listed friend's id, in list order, in one call. The params are ignored.
	 */
	protected Boolean doInBackground(Long...params) {
		Long [] userIds = new Long[activity.friends.size()];
		for(int i = 0; i < activity.friends.size(); i++) {
			userIds[i] = ((UserProfile)activity.friends.get(i)).getId();
		}
		
		followedIds = activity.postFollowRequests(userIds, action);
		return null;
	}
	
	protected void onPreExecute () {
		activity.followAllButton.setText("Sending...");	
		activity.followAllButton.setBackgroundResource(R.drawable.button_pending_style);
		// Padding is set again after the background change, because changing the background
		// resource can replace the padding with the drawable's own.
		activity.followAllButton.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.follow_action_padding_left), 
				activity.getResources().getDimensionPixelSize(R.dimen.follow_action_padding_top), activity.getResources().getDimensionPixelSize(R.dimen.follow_action_padding_left), 
				activity.getResources().getDimensionPixelSize(R.dimen.follow_action_padding_top));
	}
	
	protected void onPostExecute(Boolean result) {
		updateFollowButtons(result);
	}
	
	protected void updateFollowButtons(Boolean result) {
		int count = 0;
		// Each id the server confirmed for a friend not yet followed raises the account's endTime
		// by one and marks that friend verified. count then tallies all verified friends, including
		// ones followed earlier.
		if(action.equals("FOLLOW")) {
			for(Object object: activity.friends) {
				UserProfile friend = (UserProfile)object;
				if(followedIds.contains(friend.getId()) && !friend.isVerified()) {
					activity.accountHolder.getSession().setEndTime(activity.accountHolder.getSession().getEndTime()+1);
					friend.setVerified(true);
				}
				if(friend.isVerified()) {
					count++;
				}
			}
		} else { //IF UN-FOLLOW
			for(Object object: activity.friends) {
				UserProfile friend = (UserProfile)object;
				if(followedIds.contains(friend.getId())) {
					friend.setVerified(false);
					activity.accountHolder.getSession().setEndTime(activity.accountHolder.getSession().getEndTime()-1);
				}
			}
		}
		//SET THE BUTTON NOW
		if(count == activity.friends.size()) {
			activity.followAllButton.setText("Following");
			activity.followAllButton.setBackgroundResource(R.drawable.button_selected_style);
		} else {
			activity.followAllButton.setText("Follow All");
			activity.followAllButton.setBackgroundResource(R.drawable.button_style);
		}
		// Redraws the rows so each button matches the updated verified flags.
		activity.friendAdapter.notifyDataSetChanged();		
		
	}
}
