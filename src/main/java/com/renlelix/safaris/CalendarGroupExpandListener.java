/*
 * When a group expands, collapses the group last stored in the activity's selectedItem if it is a
 * different one, then stores the new position there.
 */
package com.renlelix.safaris;

import android.widget.ExpandableListView;

class CalendarGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

	final SafariCalendarActivity activity;
	
	CalendarGroupExpandListener (SafariCalendarActivity a) {
		activity = a;
	}
	
	@Override
	public void onGroupExpand(int groupPosition) {
		if (groupPosition != activity.selectedItem) {
			activity.drawerList.collapseGroup(activity.selectedItem);
		}
		activity.selectedItem = groupPosition;		
	}

}
