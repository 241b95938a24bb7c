/*
 * Handles taps on a following-list row's button, starting a FollowingButtonTask for the row's
 * user.
 */
package com.renlelix.safaris;

import android.view.View;

class FollowingActionClickListener implements View.OnClickListener {
	final FollowingAdapter adapter;
	
	private final FollowingViewHolder holder;
	
	FollowingActionClickListener (FollowingAdapter adapter, FollowingViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}
	
	public void onClick(View view) {
		// The button label decides the action: "Following" unfollows and "Follow" follows. Any
		// other label, including "Sending..." during a request, is ignored, so a request cannot be
		// sent twice.
		String action = holder.actionButton.getText().toString().trim();
		//PROCEED TO REQUEST FOLLOW POST/DELETE BASED ON CURRENT ACTION
		if(action.equals("Following") || action.equals("Follow")) {
			FollowingButtonTask followingTask;
			
			if(action.equals("Following")) {
				followingTask = new FollowingButtonTask(adapter.activity, holder.actionButton, "UNFOLLOW", holder.user);
			} else {
				followingTask = new FollowingButtonTask(adapter.activity, holder.actionButton, "FOLLOW", holder.user);
			}

			followingTask.execute(holder.user.getId());			
		} 
	}
}
