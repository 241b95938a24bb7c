/*
 * Holds the views and the user shown in one row of the following list, together with the activity
 * that owns the row.
 */
package com.renlelix.safaris;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class FollowingViewHolder {
	
	TextView nameText;
	TextView detailText;
	Button actionButton;
	ImageView avatarImage;
	LinearLayout container;
	UserProfile user;
	final FollowingActivity activity;
	
	FollowingViewHolder(FollowingActivity aty){
		activity = aty;
	}
}
