package com.renlelix.safaris;

import android.widget.ExpandableListView;

class DestinationsGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

	final DestinationsActivity activity;

	DestinationsGroupExpandListener(DestinationsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGroupExpand(int groupPosition) {
		// Keeps at most one group open: the group recorded last is collapsed first.
		if (groupPosition != activity.selectedGroup) {
			activity.drawerList.collapseGroup(activity.selectedGroup);
		}
		activity.selectedGroup = groupPosition;
	}
}
