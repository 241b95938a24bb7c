/*
 * Groups the views of one friend row so FriendListAdapter and FollowButtonClickListener can reach
 * the follow button; it is stored as the row's tag.
 */
package com.renlelix.safaris;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

//DEFINE OPTIMIZE VIEWS AS A VIEW HOLDER
class FriendViewHolder {
	final FindFriendsActivity activity;

	LinearLayout infoHolder;
	TextView usernameView;
	TextView nameView;
	Button actionButton;
	ImageView imageView;
	
	FriendViewHolder(FindFriendsActivity activity) {
		this.activity = activity;
	}
}
