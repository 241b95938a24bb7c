package com.renlelix.safaris;

import android.widget.ExpandableListView;

class GroupExpandListener2 implements ExpandableListView.OnGroupExpandListener {

	final DestinationsActivity activity;

	GroupExpandListener2(DestinationsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGroupExpand(int groupPosition) {
		// Keeps at most one group open: the group recorded last is collapsed first.
		if (groupPosition != activity.pendingNavIndex) {
			activity.drawerList.collapseGroup(activity.pendingNavIndex);
		}
		activity.pendingNavIndex = groupPosition;
	}
}
