/*
 * Opens the profile of a notification's user by storing the user in the static
 * FriendListFragment.selectedFriend and starting FriendProfileActivity with no extras.
 */
package com.renlelix.safaris;

import android.content.Intent;
import android.view.View;

class NotificationClickListener implements View.OnClickListener 
{
	final NotificationAdapter adapter;
	private final NotificationItem item;
	
	NotificationClickListener(NotificationAdapter adapter, NotificationItem item)
	{
		this.adapter = adapter;
		this.item = item;
	}

    @Override
	public void onClick(View v) 
	{
    	// Set before the activity starts because the intent itself carries no user data.
    	FriendListFragment.selectedFriend = item.getUser();
    	
		Intent intent = new Intent(this.adapter.getContext(), FriendProfileActivity.class);
		this.adapter.getContext().startActivity(intent);
	}
}
