/*
 * Keeps only one drawer group expanded: on each expand it collapses the group recorded as last
 * expanded, if different, then records the new position.
 */
package com.renlelix.safaris;

import android.widget.ExpandableListView;

/**
 * DrawerGroupExpandListener is used to act on the expanding of the drawer groups
 */
class DrawerGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
	final FindFriendsActivity activity;
	final HomeActivity homeActivity;
	
	DrawerGroupExpandListener(FindFriendsActivity activity) {
		this.activity = activity;
		this.homeActivity = null;
	}

	DrawerGroupExpandListener(HomeActivity holder) {
		activity = null;
		homeActivity = holder;
	}
	
	/**
	 * The constructors set exactly one of the two activity fields, and a HomeActivity holder takes
	 * the first branch. Example: with group 2 recorded, expanding 4 collapses 2 and records 4.
	 */
	public void onGroupExpand(final int groupPosition) {
		if (homeActivity != null) {
			if(groupPosition != homeActivity.lastExpandedGroup){
				homeActivity.drawerList.collapseGroup(homeActivity.lastExpandedGroup);
			}
			homeActivity.lastExpandedGroup = groupPosition;
			return;
		}
		if (groupPosition != activity.selectedGroup) {
			activity.drawerList.collapseGroup(activity.selectedGroup);
		}
		activity.selectedGroup = groupPosition;
	}
}
