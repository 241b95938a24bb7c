package com.renlelix.safaris;

import android.widget.ExpandableListView;

class FeaturedGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

	final FeaturedActivity activity;
	FeaturedGroupExpandListener(FeaturedActivity activity) {
		this.activity = activity;
	}

	/**
	 * Keeps only one group open: expanding a different group collapses the one recorded in
	 * lastExpandedGroup.
	 */
	public void onGroupExpand(int groupPosition) {
		if (groupPosition != activity.lastExpandedGroup)
			activity.drawerList.collapseGroup(activity.lastExpandedGroup);
		activity.lastExpandedGroup = groupPosition;
	}
}
