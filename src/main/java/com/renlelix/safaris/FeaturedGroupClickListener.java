/*
 * Handles taps on top-level drawer groups in FeaturedActivity, reading each group's type from the
 * static MainActivity.categoryGroups by position. Screen-type groups start their activity and
 * close the drawer. Feedback opens a dialog, groups one and two toggle their expansion, and any
 * other type just closes the drawer. Every tap is reported as consumed, so the list never applies
 * its own expand or collapse.
 */
package com.renlelix.safaris;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

class FeaturedGroupClickListener implements ExpandableListView.OnGroupClickListener {

	final FeaturedActivity activity;
	FeaturedGroupClickListener(FeaturedActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {

		DrawerGroup dItem = (DrawerGroup) MainActivity.categoryGroups.get(groupPosition);

		if(dItem.getType() == DrawerItem.MENU_PROFILE) {

			Intent intent = new Intent(activity,ProfileActivity.class);
			
			// When the static ProfileActivity.fromMain flag is false, REORDER_TO_FRONT brings an
			// existing ProfileActivity in the task forward rather than stacking a new one.
			if(!ProfileActivity.fromMain) {
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			}

			activity.startActivity(intent);
			activity.drawerLayout.closeDrawer(activity.drawerList);

		}  else if(dItem.getType() == DrawerItem.MENU_HOME) {
			Intent mainIntent = new Intent(activity, HomeActivity.class);
			mainIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			activity.startActivity(mainIntent);
			activity.drawerLayout.closeDrawer(activity.drawerList);
		} else if(dItem.getType() == DrawerItem.MENU_VIDEOS) {

			Intent intent;
			// A signed-in session sends the videos entry to the profile screen. Without one it
			// opens DatabaseVideosActivity.
			if(activity.app.getSession() != null) {	
				intent = new Intent(activity,ProfileActivity.class);
				
				if(!ProfileActivity.fromMain) {
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				}
			} else {
				intent = new Intent(activity,DatabaseVideosActivity.class);
			}

			activity.startActivity(intent);
			activity.drawerLayout.closeDrawer(activity.drawerList);

		} else if(dItem.getType() == DrawerItem.MENU_GROUP_SEVEN) {
			Intent mIntent = new Intent(activity, CreateActivity.class);
			activity.startActivity(mIntent);
			activity.drawerLayout.closeDrawer(activity.drawerList);
			// The title is reset to "Featured" after CreateActivity is started.
			activity.actionBar.setTitle("Featured");
		} else if(dItem.getType() == DrawerItem.MENU_GROUP_THREE) {
			Intent intent = new Intent(activity, SafariPackagesActivity.class);
			activity.startActivity(intent);
			activity.drawerLayout.closeDrawer(activity.drawerList);
		} else if(dItem.getType() == DrawerItem.MENU_GROUP_FOUR) {
			activity.drawerLayout.closeDrawer(activity.drawerList);
			Intent intent = new Intent(activity, SafariCalendarActivity.class);
			activity.startActivity(intent);
		} else if(dItem.getType() == DrawerItem.MENU_SETTINGS) {
			// Collapsing first means the group is not shown expanded the next time the drawer
			// opens.
			activity.drawerList.collapseGroup(groupPosition);
			activity.drawerLayout.closeDrawer(activity.drawerList);

			Intent intent = new Intent(activity,SettingsActivity.class);
			// NO_HISTORY keeps the settings screen off the back stack once the user leaves it.
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			activity.startActivity(intent);

		} else if(dItem.getType() == DrawerItem.MENU_FEEDBACK) {
			activity.drawerList.collapseGroup(groupPosition);
			activity.drawerLayout.closeDrawer(activity.drawerList);
			activity.showFeedbackDialog();
		} else {

			// Groups one and two hold child rows. They are toggled by hand here because returning
			// true below suppresses the list's own toggling.
			if (dItem.getType() == DrawerItem.MENU_GROUP_ONE) {
				if (parent.isGroupExpanded(groupPosition)) {
					activity.drawerList.collapseGroup(groupPosition);
				} else {
					activity.drawerList.expandGroup(groupPosition);
				}

			} else if (dItem.getType() == DrawerItem.MENU_GROUP_TWO) {
				if (parent.isGroupExpanded(groupPosition)) {
					activity.drawerList.collapseGroup(groupPosition);
				} else {
					activity.drawerList.expandGroup(groupPosition);
				}
			} else {
				activity.drawerLayout.closeDrawer(activity.drawerList);
			}
		}
		
		// Consumed for every group type, including those that only close the drawer.
		return true;
	}

}
