package com.renlelix.safaris;

import android.content.Intent;
import android.view.View;

class CommentUserClickListener implements View.OnClickListener {
	final CommentListAdapter adapter;
	private final Comment comment;
	
	CommentUserClickListener(CommentListAdapter adapter, Comment comment) {
		this.adapter = adapter;
		this.comment = comment;
	}
				
	public void onClick(View v) 
	{
		// Signed out, nothing opens: the profiles need a signed-in account. The comment is ours
		// when its user name matches the account code, ignoring surrounding spaces.
		if(adapter.owner.app.getSession() == null)
		{
			return;
		}
		if(comment.getUserName().trim().equals(adapter.owner.app.getSession().getCode().trim()))
		{
			//this is our profile
			Intent profile = new Intent(adapter.context, ProfileActivity.class);
			
			// When fromMain is false, an existing profile screen is brought forward instead of
			// stacked again.
			if(ProfileActivity.fromMain == false)
			{
				profile.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			}
			
			ProfileActivity.exitOnBack = true;
			adapter.context.startActivity(profile);
		}
		else
		{
			// The friend screen reads this static id, so it is set before the start.
			FriendListFragment.selectedFriendId = comment.getUserId();
			Intent profile = new Intent(adapter.context, FriendProfileActivity.class);
			adapter.context.startActivity(profile);
		}
	}
	
	
}
