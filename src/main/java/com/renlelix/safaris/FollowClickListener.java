package com.renlelix.safaris;

import android.view.View;

class FollowClickListener implements View.OnClickListener {

	final FindFriendsActivity activity;
	FollowClickListener(FindFriendsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		String followText = activity.followButton.getText().toString().trim();
		
		// The button label holds the follow state: any trimmed text other than "Following" starts
		// a follow.
		if(!followText.equals("Following")) {
			new FollowTask(activity,"FOLLOW").execute(new Long[0]);
		}
	}

}
