/*
 * Child click handler for the travel map drawer. It looks up the clicked group's entry in the
 * shared category list and passes its type, with the child position, to selectDestination.
 */
package com.renlelix.safaris;

import android.view.View;
import android.widget.ExpandableListView;

// Listener for handling clicks on the drawer items.
class TravelMapDrawerChildClickListener implements ExpandableListView.OnChildClickListener {

	final TravelMapActivity activity;

	TravelMapDrawerChildClickListener(TravelMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView aExpandableListView,
			View aView, int aGroupPosition, int aChildPosition, long aId) {

		// load the selected category id

		DrawerGroup group = (DrawerGroup) MainActivity.categoryGroups.get(aGroupPosition);
		activity.selectDestination(group.getType(), aChildPosition);

		// True marks the click as handled.
		return true;
	}
}
