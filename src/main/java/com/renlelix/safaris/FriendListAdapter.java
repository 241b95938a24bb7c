/*
 * Supplies FindFriendsActivity's friend list with one row per UserProfile, and is built by both
 * the search and Facebook tasks. Each row shows the username and name, loads an avatar when an
 * email is present, and labels its follow button from the verified flag. It also attaches
 * listeners for the button, the avatar and the info area.
 */
package com.renlelix.safaris;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * FriendListAdapter is used to display the current friend data structure results
 */
class FriendListAdapter extends BaseAdapter {
	final FindFriendsActivity activity;
	
	private Context context;
	private List friends = new ArrayList();
	
	public FriendListAdapter(FindFriendsActivity activity, Context context, List friends) {
		this.activity = activity;
		this.context = context;
		this.friends = friends;
	}
	
	public int getCount() {
		return friends.size();
	}

	public Object getItem(int arg0) {
		return friends.get(arg0);
	}

	public long getItemId(int arg0) {
		// Item ids are positions.
		return arg0;
	}

	public View getView(int pos, View child, ViewGroup group) {
		FriendViewHolder viewHolder;
		
		LayoutInflater mInflater = LayoutInflater.from(context);
		
		UserProfile user = (UserProfile)friends.get(pos);
		
		// The view passed in for reuse is ignored, and a fresh row is inflated each time.
		child = mInflater.inflate(R.layout.friend_layout, group, false);
		
		viewHolder = new FriendViewHolder(activity);
		viewHolder.infoHolder = (LinearLayout)child.findViewById(R.id.friend_info_holder);
		viewHolder.usernameView = (TextView)child.findViewById(R.id.friend_username);
		viewHolder.nameView = (TextView)child.findViewById(R.id.friend_name);
		viewHolder.actionButton = (Button)child.findViewById(R.id.friend_action);
		// The button tag holds the friend's id.
		viewHolder.actionButton.setTag(user.getId());
		
		viewHolder.usernameView.setText(user.getUsername());
		viewHolder.nameView.setText(user.getName());
        viewHolder.imageView = (ImageView) child.findViewById(R.id.friend_image);
		
		if(!user.getEmail().equals("")) {
			activity.avatarLoader.id(viewHolder.imageView).image(user.getEmail(), true, true, activity.avatarWidth,
					R.drawable.profile, null, -1);
		}		
		
		if(user.isVerified()) {
			viewHolder.actionButton.setText("Following");
			viewHolder.actionButton.setBackgroundResource(R.drawable.button_selected_style);
		} else {
			// Unverified friends keep the layout's default button background.
			viewHolder.actionButton.setText("Follow");
		}
		
		//HANDLE CLICK ON THE FOLLOW BUTTON
		viewHolder.actionButton.setOnClickListener(new FollowButtonClickListener(this, viewHolder, user));
		
		//ON CLICK NOW, GIVE THE CLICKED USER INFORMATION BEFORE PROMPTING
		viewHolder.imageView.setOnClickListener(new FriendImageClickListener(this, user));
		
		//HANDLE CLICKING ON THE ROW NOW
		viewHolder.infoHolder.setOnClickListener(new FriendRowClickListener(this, user));
		
		child.setTag(viewHolder);
		
		return child;
	}

}
