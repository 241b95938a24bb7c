/*
 * Routes a tap on a drawer child to NotificationsActivity.openDestination with the group's type
 * and the child index, and returns true to consume the click.
 */
package com.renlelix.safaris;

import android.view.View;
import android.widget.ExpandableListView;

class NotificationsChildClickListener implements ExpandableListView.OnChildClickListener 
{
	final NotificationsActivity activity;
	
	NotificationsChildClickListener(NotificationsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) 
	{
		// Reads the static MainActivity.categoryGroups, so its order must match the drawer's
		// groups.
		DrawerGroup group = (DrawerGroup) MainActivity.categoryGroups.get(groupPosition);
		
		activity.openDestination(group.getType(), childPosition);
		
		return true;
	}
}
