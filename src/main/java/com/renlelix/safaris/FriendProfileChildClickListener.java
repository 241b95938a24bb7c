/*
 * Passes a tap on a drawer child item to the friend profile activity as the group's type and the
 * child's position.
 */
package com.renlelix.safaris;

import android.view.View;
import android.widget.ExpandableListView;

class FriendProfileChildClickListener implements ExpandableListView.OnChildClickListener 
{
	final FriendProfileActivity activity;
    
    FriendProfileChildClickListener(FriendProfileActivity activity){
            this.activity = activity;
    } 
	
	public boolean onChildClick(ExpandableListView parent, View view,
			int groupPosition, int childPosition, long id) {
		
		// Groups are read by position from the static list in MainActivity, so the drawer's group
		// order must match that list.
		DrawerGroup group = (DrawerGroup)MainActivity.categoryGroups.get(groupPosition);
		
		//let activity perform operations
		activity.onChildSelected(group.getType(), childPosition);
		
		// Returning true marks the click as handled.
		return true;
	}
}
