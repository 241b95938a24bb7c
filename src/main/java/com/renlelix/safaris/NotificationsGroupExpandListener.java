/*
 * Tracks the last expanded drawer group in activity.pendingPosition and collapses it when a
 * different group expands.
 */
package com.renlelix.safaris;

import android.widget.ExpandableListView;

class NotificationsGroupExpandListener implements ExpandableListView.OnGroupExpandListener 
{
	final NotificationsActivity activity;
	
	NotificationsGroupExpandListener(NotificationsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onGroupExpand(int groupPosition)
	{
		// Keep only one group expanded at a time
		if (groupPosition != activity.pendingPosition) 
		{
			activity.drawerList.collapseGroup(activity.pendingPosition);
		}
		
		// Example: group 2 is open and group 5 expands, so group 2 collapses and pendingPosition
		// becomes 5.
		activity.pendingPosition = groupPosition;
	}
}
