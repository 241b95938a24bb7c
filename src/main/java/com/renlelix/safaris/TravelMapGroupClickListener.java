package com.renlelix.safaris;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

/*
 * Listener for clicks on the drawer groups.
 */
class TravelMapGroupClickListener implements ExpandableListView.OnGroupClickListener {

	final TravelMapActivity activity;

	TravelMapGroupClickListener(TravelMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView aExpandableListView,
			View aView, int aGroupPosition, long aId) {
		Intent intent;
		// The group position indexes MainActivity.categoryGroups directly, so that list must match
		// the drawer's group order.
		DrawerGroup item = (DrawerGroup) MainActivity.categoryGroups.get(aGroupPosition);

		// Click on profile item
		if (item.getType() == DrawerItem.MENU_PROFILE) {

			// go to the profile screen
			intent = new Intent(activity, ProfileActivity.class);
			// don't reload the activity

			if (ProfileActivity.fromMain == false) {
				// Left off when fromMain is true, so a new ProfileActivity instance is started in
				// that case.
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			}

			activity.startActivity(intent);
			activity.drawerLayout.closeDrawer(activity.drawerList);

			activity.actionBar.setTitle("Saved Articles");

		} else if (item.getType() == DrawerItem.MENU_HOME) {

			intent = new Intent(activity, HomeActivity.class);

			// A new HomeActivity instance is started only when autoOpenDrawer is true.
			if (HomeActivity.autoOpenDrawer == false) {
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			}

			activity.startActivity(intent);
			activity.drawerLayout.closeDrawer(activity.drawerList);

			activity.actionBar.setTitle("Saved Articles");

		}
		// just open the videos activity if there is no session
		// open the profile screen if there is a session
		else if (item.getType() == DrawerItem.MENU_VIDEOS) {

			// go to the profile screen
			if (activity.app.getSession() != null) {
				intent = new Intent(activity, ProfileActivity.class);

				if (ProfileActivity.fromMain == false) {
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				}

			} else {
				// No reorder flag here, so each click without a session starts a new instance.
				intent = new Intent(activity, DatabaseVideosActivity.class);
			}
			activity.startActivity(intent);
			activity.drawerLayout.closeDrawer(activity.drawerList);

		}
		// Create CLick on item
		else if (item.getType() == DrawerItem.MENU_GROUP_SEVEN) {
			intent = new Intent(activity, CreateActivity.class);
			activity.startActivity(intent);
			activity.drawerLayout.closeDrawer(activity.drawerList);

			activity.actionBar.setTitle("Featured");
		}

		// Featured CLick on item
		else if (item.getType() == DrawerItem.MENU_FEATURED) {
			intent = new Intent(activity, FeaturedActivity.class);

			// Always set, so an existing FeaturedActivity in the task is brought forward.
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

			activity.startActivity(intent);
			activity.drawerLayout.closeDrawer(activity.drawerList);

		}

		// Safari Packages CLick on item
		else if (item.getType() == DrawerItem.MENU_GROUP_THREE) {
			intent = new Intent(activity, SafariPackagesActivity.class);
			activity.startActivity(intent);
			activity.drawerLayout.closeDrawer(activity.drawerList);

		}

		// Safari CAlendar CLick on item
		else if (item.getType() == DrawerItem.MENU_GROUP_FOUR) {
			activity.drawerLayout.closeDrawer(activity.drawerList);
			intent = new Intent(activity, SafariCalendarActivity.class);
			activity.startActivity(intent);

		} else if (item.getType() == DrawerItem.MENU_FEEDBACK) {

			// collapse the group
			activity.drawerList.collapseGroup(aGroupPosition);
			// close the drawer
			activity.drawerLayout.closeDrawer(activity.drawerList);
			
			//show the feedback dialog
			activity.showFeedbackDialog();

		} else {

			// Check which item was clicked.
			if (item.getType() == DrawerItem.MENU_GROUP_ONE) {

				// Expansion is toggled by hand; the true returned below stops the list's own
				// toggle from also running.
				if (aExpandableListView.isGroupExpanded(aGroupPosition)) {
					activity.drawerList.collapseGroup(aGroupPosition);
				} else {
					activity.drawerList.expandGroup(aGroupPosition);
				}
			} else if (item.getType() == DrawerItem.MENU_GROUP_TWO) {
				if (aExpandableListView.isGroupExpanded(aGroupPosition)) {
					activity.drawerList.collapseGroup(aGroupPosition);
				} else {
					activity.drawerList.expandGroup(aGroupPosition);
				}
			} else {
				// Any other group type only closes the drawer.
				activity.drawerLayout.closeDrawer(activity.drawerList);
			}
		}

		// Returning true marks the click as handled, so ExpandableListView never expands or
		// collapses the group itself.
		return true;
	}

}
