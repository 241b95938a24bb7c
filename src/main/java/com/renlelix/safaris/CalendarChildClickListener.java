/*
 * Routes a tap on a drawer child row to the calendar activity: the group's type, read from the
 * shared MainActivity.categoryGroups list at the same position, and the child index pick the
 * section to open.
 */
package com.renlelix.safaris;

import android.view.View;
import android.widget.ExpandableListView;

class CalendarChildClickListener implements ExpandableListView.OnChildClickListener {
	
	final SafariCalendarActivity activity ;

	CalendarChildClickListener (SafariCalendarActivity a) {
		this.activity = a;
	}
	
	
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
        DrawerGroup group = (DrawerGroup) MainActivity.categoryGroups.get (groupPosition);
        activity.openSection(group.getType(), childPosition);		
		// Returning true marks the click as consumed.
		return true;
	}

}
