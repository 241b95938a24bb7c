/*
 * Handles taps on top-level drawer groups in the calendar screen by reading the group's type from
 * the shared MainActivity.categoryGroups list at the same position and mapping that type to an
 * action. Most types start another activity and close the drawer. The feedback type collapses its
 * group, closes the drawer and opens the feedback dialog. Two types only toggle their group open
 * or closed, and any other type just closes the drawer. The method always returns true, so the
 * list's own expand-on-click never runs and every expand or collapse here happens through these
 * branches.
 */
package com.renlelix.safaris;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

class CalendarGroupClickListener implements ExpandableListView.OnGroupClickListener {
	
	final SafariCalendarActivity activity;

	CalendarGroupClickListener (SafariCalendarActivity a) {
		activity = a;
	}
	
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		DrawerGroup group = (DrawerGroup) MainActivity.categoryGroups.get (groupPosition);
		
		if (group.getType () == DrawerItem.MENU_PROFILE) {
			Intent intent = new Intent (activity, ProfileActivity.class);
			// REORDER_TO_FRONT brings an existing instance of the target screen forward instead of
			// stacking a new one.
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			activity.startActivity(intent);
			activity.drawerLayout.closeDrawer(activity.drawerList);				
		}
		else if (group.getType () == DrawerItem.MENU_HOME) {
			Intent intent = new Intent (activity, HomeActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			activity.startActivity(intent);
			activity.drawerLayout.closeDrawer(activity.drawerList);				
		}		
		else if (group.getType () == DrawerItem.MENU_VIDEOS) {
			Intent intent = null;
			// With a session present, this branch opens the profile screen rather than the videos
			// list; DatabaseVideosActivity starts only when there is no session.
			if (activity.app.getSession () != null) {
				intent = new Intent (activity, ProfileActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			}
			else {
				intent = new Intent (activity, DatabaseVideosActivity.class);
			}
			activity.startActivity(intent);
			activity.drawerLayout.closeDrawer(activity.drawerList);				
		}	
		else if (group.getType () == DrawerItem.MENU_GROUP_SEVEN) {
			Intent intent = new Intent (activity, CreateActivity.class);
			activity.startActivity(intent);
			activity.drawerLayout.closeDrawer(activity.drawerList);
			activity.actionBar.setTitle("Featured");
		}		
		else if (group.getType () == DrawerItem.MENU_GROUP_THREE) {
			Intent intent = new Intent (activity, SafariPackagesActivity.class);
			activity.startActivity(intent);
			activity.drawerLayout.closeDrawer(activity.drawerList);		
		}		
		else if (group.getType () == DrawerItem.MENU_FEEDBACK) {
			activity.drawerList.collapseGroup(groupPosition);
			activity.drawerLayout.closeDrawer(activity.drawerList);			
			activity.showFeedbackDialog();
		}		
		else if (group.getType () == DrawerItem.MENU_GROUP_ONE) {
			if (parent.isGroupExpanded(groupPosition)) {
				activity.drawerList.collapseGroup(groupPosition);
			}
			else {
				activity.drawerList.expandGroup(groupPosition);
			}
		}		
		else if (group.getType () == DrawerItem.MENU_GROUP_TWO) {
			if (parent.isGroupExpanded(groupPosition)) {
				activity.drawerList.collapseGroup(groupPosition);
			}
			else {
				activity.drawerList.expandGroup(groupPosition);
			}
		}
		else {
			activity.drawerLayout.closeDrawer(activity.drawerList);
		}

		return true;
	}

}
