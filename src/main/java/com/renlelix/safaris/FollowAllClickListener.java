package com.renlelix.safaris;

import android.view.View;

/**
 * Starts a FollowAllTask with "FOLLOW" unless the follow button's trimmed label is exactly
 * "Following".
 */
class FollowAllClickListener implements View.OnClickListener {

	final FindFriendsActivity activity;
	FollowAllClickListener(FindFriendsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		String followText = activity.followButton.getText().toString().trim();
		
		// The comparison is case-sensitive, so "following" would still start the task.
		if(!followText.equals("Following")) {
			new FollowAllTask(activity,"FOLLOW").execute(new Long[0]);
		}
	}

}
