package com.renlelix.safaris;

import android.widget.ExpandableListView;

class FriendProfileGroupExpandListener implements ExpandableListView.OnGroupExpandListener
{
	final FriendProfileActivity activity;
    
    FriendProfileGroupExpandListener(FriendProfileActivity activity){
            this.activity = activity;
    } 
	
	/**
	 * Keeps at most one drawer group expanded by collapsing the one recorded in selectedGroup
	 * before recording the new one.
	 */
	public void onGroupExpand(int groupPosition) {
		//collapse any previous expanded group
		if (groupPosition != activity.selectedGroup)
			activity.drawerList.collapseGroup(activity.selectedGroup);
		//mark this one expanded so that its collapsed
		//after the next one is expanded
		activity.selectedGroup = groupPosition;
	}

}
