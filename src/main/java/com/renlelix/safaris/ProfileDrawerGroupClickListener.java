/*
 * Routes taps on top-level groups of the profile screen's navigation drawer. The group is looked
 * up by position in MainActivity's static categoryGroups, and its type picks the action. Most
 * types start an activity and close the drawer, and the feedback type closes the drawer and shows
 * the feedback dialog. The two expandable types toggle their group, and any other type just closes
 * the drawer. Returning true tells ExpandableListView the click is handled, so it does not expand
 * or collapse groups itself.
 */
package com.renlelix.safaris;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

class ProfileDrawerGroupClickListener implements
		ExpandableListView.OnGroupClickListener {

	final ProfileActivity activity;

	ProfileDrawerGroupClickListener(final ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(final ExpandableListView parent,
			final View v, final int groupPosition, final long id) {

		final DrawerGroup group = (DrawerGroup) MainActivity.categoryGroups
				.get(groupPosition);

		if (group.getType() == DrawerItem.MENU_HOME) {

			final Intent intent = new Intent(this.activity,
					HomeActivity.class);

			// The reorder flag brings an existing HomeActivity forward instead of creating another
			// one; when HomeActivity.autoOpenDrawer is set, the plain intent is used.
			if (!HomeActivity.autoOpenDrawer) {
				intent
						.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			}
			this.activity.startActivity(intent);
			this.activity.drawerLayout
					.closeDrawer(this.activity.drawerList);

			this.activity.actionBar.setTitle("Saved Articles");
		} else if (group.getType() == DrawerItem.MENU_GROUP_SEVEN) {

			final Intent intent = new Intent(this.activity,
					CreateActivity.class);

			this.activity.startActivity(intent);
			this.activity.drawerLayout
					.closeDrawer(this.activity.drawerList);

			this.activity.actionBar.setTitle("Featured");
		} else if (group.getType() == DrawerItem.MENU_FEATURED) {
			final Intent intent = new Intent(this.activity,
					FeaturedActivity.class);

			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			this.activity.startActivity(intent);
			this.activity.drawerLayout
					.closeDrawer(this.activity.drawerList);

		} else if (group.getType() == DrawerItem.MENU_GROUP_THREE) {

			final Intent intent = new Intent(this.activity,
					SafariPackagesActivity.class);

			this.activity.startActivity(intent);
			this.activity.drawerLayout
					.closeDrawer(this.activity.drawerList);

		} else if (group.getType() == DrawerItem.MENU_GROUP_FOUR) {
			this.activity.drawerLayout
					.closeDrawer(this.activity.drawerList);
			final Intent intent = new Intent(this.activity,
					SafariCalendarActivity.class);
			this.activity.startActivity(intent);
		} else if (group.getType() == DrawerItem.MENU_FEEDBACK) {
			this.activity.drawerList.collapseGroup(groupPosition);
			this.activity.drawerLayout
					.closeDrawer(this.activity.drawerList);

			this.activity.showFeedbackDialog();
		} else if (group.getType() == DrawerItem.MENU_GROUP_ONE) {

			// Both expandable group types toggle by hand, because returning true stops the list
			// from doing it.
			if (parent.isGroupExpanded(groupPosition)) {
				this.activity.drawerList.collapseGroup(groupPosition);
			} else {
				this.activity.drawerList.expandGroup(groupPosition);
			}
		} else if (group.getType() == DrawerItem.MENU_GROUP_TWO) {

			if (parent.isGroupExpanded(groupPosition)) {
				this.activity.drawerList.collapseGroup(groupPosition);
			} else {
				this.activity.drawerList.expandGroup(groupPosition);
			}
		} else {
			this.activity.drawerLayout
					.closeDrawer(this.activity.drawerList);
		}

		return true;
	}
}
