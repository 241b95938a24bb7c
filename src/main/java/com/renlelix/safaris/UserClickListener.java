package com.renlelix.safaris;

import android.content.Intent;
import android.view.View;

/**
 * Opens the poster's profile from a feed card when signed in: our own profile when the post is
 * ours, otherwise the friend profile of the poster, whose id the post keeps as its timestamp.
 */
class UserClickListener implements View.OnClickListener {
	final VideoAdapter adapter;
	private final VideoPost video;

	UserClickListener(VideoAdapter adapter, VideoPost video) {
		this.adapter = adapter;
		this.video = video;
	}

	@Override
	public void onClick(View v) {
		UserAccount session = adapter.application.getSession();
		if(session == null) {
			// signed out, nothing opens: the profiles need a signed-in account
			return;
		}
		if(video.getUserName() != null && video.getUserName().trim().equals(session.getCode().trim())) {
			//this is our profile
			Intent profile = new Intent(adapter.getContext(), ProfileActivity.class);
			if(ProfileActivity.fromMain == false) {
				profile.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			}
			ProfileActivity.exitOnBack = true;
			adapter.getContext().startActivity(profile);
		}
		else {
			// The friend screen reads this static id, so it is set before the start.
			FriendListFragment.selectedFriendId = video.getTimestamp();
			Intent profile = new Intent(adapter.getContext(), FriendProfileActivity.class);
			adapter.getContext().startActivity(profile);
		}
	}
}
