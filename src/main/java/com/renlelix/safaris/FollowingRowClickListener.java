/*
 * Opens FriendProfileActivity for the tapped row's user, handing it over through the static
 * FriendListFragment.selectedFriend, which is set before startActivity.
 */
package com.renlelix.safaris;

import android.content.Intent;
import android.view.View;

class FollowingRowClickListener implements View.OnClickListener {
	final FollowingAdapter adapter;
	
	private final FollowingViewHolder holder;
	
	FollowingRowClickListener (FollowingAdapter adapter, FollowingViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}
	
	public void onClick(View view) {
		FriendListFragment.selectedFriend = holder.user;
		Intent intent = new Intent(adapter.activity, FriendProfileActivity.class);
		adapter.activity.startActivity(intent);		
	}
}
