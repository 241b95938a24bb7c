package com.renlelix.safaris;

import android.widget.ExpandableListView;

class SingleGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

	final TravelMapActivity activity;

	SingleGroupExpandListener(TravelMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGroupExpand(int groupPosition) {

		// Collapse the previously recorded group so that at most one group stays expanded.
		if (groupPosition != activity.expandedGroup) {
			activity.drawerList.collapseGroup(activity.expandedGroup);
		}

		activity.expandedGroup = groupPosition;

	}
}
