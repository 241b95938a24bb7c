/*
 * Opens FollowingActivity with the followers list when the signed-in user's follower count is
 * above zero. Data goes to that activity through its static userList and listType fields.
 */
package com.renlelix.safaris;

import android.content.Intent;
import android.view.View;

class FollowersClickListener implements View.OnClickListener {

	final FindFriendsActivity activity;
	FollowersClickListener(FindFriendsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		// Needs a signed-in user, since getSession() is dereferenced directly.
		long count = activity.app.getSession().getFollowerCount();
		
		if(count > 0) {
			// userList is replaced only when followers is non-empty. Otherwise it keeps whatever
			// value it held before.
			if(!activity.followers.isEmpty()) {
				FollowingActivity.userList = activity.followers;
			}

			// Static fields are set before the activity starts because FollowingActivity reads
			// them rather than intent extras.
			FollowingActivity.listType = "FOLLOWERS";
			Intent followIntent = new Intent(activity,FollowingActivity.class);

			activity.startActivity(followIntent);
		}
		
	}

}
