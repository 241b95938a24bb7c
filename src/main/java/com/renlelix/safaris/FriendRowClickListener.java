package com.renlelix.safaris;

import android.content.Intent;
import android.view.View;

class FriendRowClickListener implements View.OnClickListener {
	final FriendListAdapter adapter;
	
	private final UserProfile friend;

	FriendRowClickListener (FriendListAdapter adapter, UserProfile friend) {
		this.adapter = adapter;
		this.friend = friend;
	}
	
	/**
	 * The profile screen reads its user from the static FriendListFragment.selectedFriend, so that
	 * field must be set before startActivity.
	 */
	public void onClick(View rowView) {			
		FriendListFragment.selectedFriend = friend;
		Intent intent = new Intent(adapter.activity, FriendProfileActivity.class);
		adapter.activity.startActivity(intent);
	}
}
