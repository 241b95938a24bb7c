package com.renlelix.safaris;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

/*
 * Listener for clicks on the drawer groups of the destinations screen.
 */
class DestinationsGroupClickListener implements ExpandableListView.OnGroupClickListener {

	final DestinationsActivity activity;

	DestinationsGroupClickListener(DestinationsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
		Intent intent = null;
		// groupPosition indexes MainActivity.categoryGroups, so that list must follow the drawer's
		// group order.
		DrawerGroup group = (DrawerGroup) MainActivity.categoryGroups.get(groupPosition);

		if (group.getType() == DrawerItem.MENU_PROFILE) {
			intent = new Intent(activity, ProfileActivity.class);
			if (ProfileActivity.fromMain == false) {
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			}
		} else if (group.getType() == DrawerItem.MENU_HOME) {
			intent = new Intent(activity, HomeActivity.class);
			if (HomeActivity.autoOpenDrawer == false) {
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			}
		} else if (group.getType() == DrawerItem.MENU_VIDEOS) {
			// Signed in: the profile with the user's moments; signed out: the moments on the device.
			if (activity.app.getSession() != null) {
				intent = new Intent(activity, ProfileActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			} else {
				intent = new Intent(activity, DatabaseVideosActivity.class);
			}
		} else if (group.getType() == DrawerItem.MENU_GROUP_SEVEN) {
			intent = new Intent(activity, CreateActivity.class);
		} else if (group.getType() == DrawerItem.MENU_FEATURED) {
			intent = new Intent(activity, FeaturedActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		} else if (group.getType() == DrawerItem.MENU_GROUP_THREE) {
			intent = new Intent(activity, SafariPackagesActivity.class);
		} else if (group.getType() == DrawerItem.MENU_GROUP_FOUR) {
			intent = new Intent(activity, SafariCalendarActivity.class);
		} else if (group.getType() == DrawerItem.MENU_FEEDBACK) {
			activity.drawerList.collapseGroup(groupPosition);
			activity.drawerLayout.closeDrawer(activity.drawerList);
			activity.showFeedbackDialog();
		} else if (group.getType() == DrawerItem.MENU_GROUP_ONE
				|| group.getType() == DrawerItem.MENU_GROUP_TWO) {
			// Expansion is toggled by hand; the true returned below stops the list's own toggle.
			if (parent.isGroupExpanded(groupPosition)) {
				activity.drawerList.collapseGroup(groupPosition);
			} else {
				activity.drawerList.expandGroup(groupPosition);
			}
		} else {
			activity.drawerLayout.closeDrawer(activity.drawerList);
		}

		if (intent != null) {
			activity.startActivity(intent);
			activity.drawerLayout.closeDrawer(activity.drawerList);
		}
		return true;
	}
}
