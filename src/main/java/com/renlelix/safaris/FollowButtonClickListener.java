/*
 * Turns a tap on a friend row's follow button into a FollowButtonTask, picking follow or unfollow
 * from the button's current label.
 */
package com.renlelix.safaris;

import android.view.View;

class FollowButtonClickListener implements View.OnClickListener {
	final FriendListAdapter adapter;
	
	private final FriendViewHolder holder;
	private final UserProfile friend;
	
	FollowButtonClickListener (FriendListAdapter adapter, FriendViewHolder holder, UserProfile friend) {
		this.adapter = adapter;
		this.holder = holder;
		this.friend = friend;
	}
	
	public void onClick(View button) {
		// The label is the state: "Following" sends UNFOLLOW, "Follow" sends FOLLOW, and any other
		// text, such as "Sending..." while a request runs, ignores the tap.
		String action = holder.actionButton.getText().toString().trim();
		//PROCEED TO REQUEST FOLLOW POST/DELETE BASED ON CURRENT ACTION
		if(action.equals("Following") || action.equals("Follow")) {
			FollowButtonTask followTask;
			
			if(action.equals("Following")) {
				followTask = new FollowButtonTask(adapter.activity, holder.actionButton, "UNFOLLOW", friend);
			} else {
				followTask = new FollowButtonTask(adapter.activity, holder.actionButton, "FOLLOW", friend);
			}

			followTask.execute(friend.getId());			
		}
	}
}
