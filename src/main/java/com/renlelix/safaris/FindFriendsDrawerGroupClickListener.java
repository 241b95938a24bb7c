/*
 * Handles taps on the drawer's top-level groups in FindFriendsActivity, choosing an action by the
 * type of the group at the tapped position in the shared MainActivity.categoryGroups list. Most
 * types start another activity and close the drawer, feedback opens a dialog, and two group types
 * toggle their own expansion.
 */
package com.renlelix.safaris;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * FindFriendsDrawerGroupClickListener is used to define the actions performed when the drawer groups are 
 * clicked
 */
class FindFriendsDrawerGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final FindFriendsActivity activity;
	
	FindFriendsDrawerGroupClickListener(FindFriendsActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Returning true marks every group click as handled, so ExpandableListView never expands or
	 * collapses a group by itself. Types not listed here do nothing.
	 */
	public boolean onGroupClick(ExpandableListView parent, View childView, final int groupPosition, long id) {
		final DrawerGroup group = (DrawerGroup)MainActivity.categoryGroups
                .get(groupPosition);
		
		if (group.getType() == DrawerItem.MENU_PROFILE) {
			Intent intent = new Intent(activity, ProfileActivity.class);
			activity.startActivity(intent);
			activity.drawerLayout.closeDrawer(activity.drawerList);
			activity.actionBar.setTitle("Saved Articles");
		} else if (group.getType() == DrawerItem.MENU_GROUP_SEVEN) {
			Intent intent = new Intent(activity, CreateActivity.class);
			activity.startActivity(intent);
			activity.drawerLayout.closeDrawer(activity.drawerList);
			activity.actionBar.setTitle("Featured");
		} else if (group.getType() == DrawerItem.MENU_GROUP_THREE) {
			Intent intent = new Intent(activity, SafariPackagesActivity.class);
			activity.startActivity(intent);
			activity.drawerLayout.closeDrawer(activity.drawerList);
		} else if (group.getType() == DrawerItem.MENU_GROUP_FOUR) {
			activity.drawerLayout.closeDrawer(activity.drawerList);
			Intent intent = new Intent(activity, SafariCalendarActivity.class);
			activity.startActivity(intent);
		} else if (group.getType() == DrawerItem.MENU_SETTINGS) {
			activity.drawerList.collapseGroup(groupPosition);
			activity.drawerLayout.closeDrawer(activity.drawerList);
			Intent intent = new Intent(activity, SettingsActivity.class);
			// FLAG_ACTIVITY_NO_HISTORY keeps the settings activity out of the back stack once the
			// user leaves it.
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			activity.startActivity(intent);
		} else if (group.getType() == DrawerItem.MENU_FEEDBACK) {
			activity.drawerList.collapseGroup(groupPosition);
			activity.drawerLayout.closeDrawer(activity.drawerList);
			activity.showFeedbackDialog();
		} else if (group.getType() == DrawerItem.MENU_GROUP_ONE) {
			// Because the click is consumed, the expansion state is toggled here by hand.
			// Expanding also fires any group expand listener set on the list.
			if (parent.isGroupExpanded(groupPosition)) {
				activity.drawerList.collapseGroup(groupPosition);
			} else {
				activity.drawerList.expandGroup(groupPosition);
			}
		} else if (group.getType() == DrawerItem.MENU_GROUP_TWO) {
			if (parent.isGroupExpanded(groupPosition)) {
				activity.drawerList.collapseGroup(groupPosition);
			} else {
				activity.drawerList.expandGroup(groupPosition);
			}
		} 
		
		return true;
	}

}
