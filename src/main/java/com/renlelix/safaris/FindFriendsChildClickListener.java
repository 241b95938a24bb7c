/*
 * Sends a tap on a drawer child row to activity.openDestination. It passes the parent group's
 * type, looked up by position in the static MainActivity.categoryGroups, and the child's index.
 */
package com.renlelix.safaris;

import android.view.View;
import android.widget.ExpandableListView;

class FindFriendsChildClickListener implements ExpandableListView.OnChildClickListener {

	final FindFriendsActivity activity;
	FindFriendsChildClickListener(FindFriendsActivity activity) {
		this.activity = activity;
	}

	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		
		DrawerGroup dItem = (DrawerGroup) MainActivity.categoryGroups.get(groupPosition);
		activity.openDestination(dItem.getType(), childPosition);
		// Returning true marks the click as consumed.
		return true;
	}
}
