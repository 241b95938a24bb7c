/*
 * Supplies FollowingActivity's list view with one row per UserProfile in the list it is given.
 * Each row shows the username and name, loads an avatar when the user has an email, and labels its
 * button from the verified flag. It also wires three click listeners that share one
 * FollowingViewHolder holding the row's user and views.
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
 * FollowingAdapter is used to display the users of the following list
 */
class FollowingAdapter extends BaseAdapter {
	final FollowingActivity activity;
	
	private Context context;
	private List followingList = new ArrayList();
	
	public FollowingAdapter(FollowingActivity activity, Context context, List followingList) {
		this.activity = activity;
		this.context = context;
		this.followingList = followingList;
	}

	public int getCount() {
		return followingList.size();
	}

	public Object getItem(int arg0) {
		return followingList.get(arg0);
	}

	/**
	 * The position doubles as the item id, so ids do not follow a user when the list changes.
	 */
	public long getItemId(int arg0) {
		return arg0;
	}

	public View getView(int pos, View child, ViewGroup group) {
		FollowingViewHolder viewHolder;
		
		LayoutInflater mInflater = LayoutInflater.from(context);		
		
		// A new row is inflated on every call and the recycled view passed in is discarded; the
		// holder set as the tag is not read back here.
		child = mInflater.inflate(R.layout.following_layout, group, false);
		viewHolder = new FollowingViewHolder(activity);	
		viewHolder.user = ((UserProfile)followingList.get(pos));	
		viewHolder.container = (LinearLayout)child.findViewById(R.id.friend_info_holder);
		viewHolder.nameText = (TextView)child.findViewById(R.id.friend_username);
		viewHolder.detailText = (TextView)child.findViewById(R.id.friend_name);
		viewHolder.actionButton = (Button)child.findViewById(R.id.friend_action);
		// The button's tag carries the user's id.
		viewHolder.actionButton.setTag(viewHolder.user.getId());
		
		viewHolder.nameText.setText(viewHolder.user.getUsername());
		viewHolder.detailText.setText(viewHolder.user.getName());
		viewHolder.avatarImage = (ImageView)child.findViewById(R.id.friend_image);
		
		// Users with an empty email get no avatar request.
		if(!viewHolder.user.getEmail().equals("")) {
			activity.avatarLoader.id(viewHolder.avatarImage).image(viewHolder.user.getEmail(), true, true, 
					activity.avatarWidth, R.drawable.profile, null, -1);
		}		
		
		if(viewHolder.user.isVerified()) {
			viewHolder.actionButton.setText("Following");
			viewHolder.actionButton.setBackgroundResource(R.drawable.button_selected_style);
		} else {
			// Unverified users keep the layout's default button background.
			viewHolder.actionButton.setText("Follow");
		}
		
		//HANDLE CLICK ON THE FOLLOW BUTTON
		viewHolder.actionButton.setOnClickListener(new FollowingActionClickListener(this, viewHolder));
		
		//ON CLICK NOW, GIVE THE CLICKED USER INFORMATION BEFORE PROMPTING
		viewHolder.avatarImage.setOnClickListener(new FollowingAvatarClickListener(this, viewHolder));
		
		//HANDLE CLICKING ON THE ROW NOW
		viewHolder.container.setOnClickListener(new FollowingRowClickListener(this, viewHolder));
		
		child.setTag(viewHolder);
		
		return child;
	}

}
