package com.renlelix.safaris;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Drawer child taps on the destinations screen: the group's type and the child index go to
 * selectDestination.
 */
class DestinationsDrawerChildClickListener implements ExpandableListView.OnChildClickListener {

	final DestinationsActivity activity;

	DestinationsDrawerChildClickListener(DestinationsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// categoryGroups must follow the drawer's group order.
		DrawerGroup group = (DrawerGroup) MainActivity.categoryGroups.get(groupPosition);
		activity.selectDestination(group.getType(), childPosition);
		return true;
	}
}
