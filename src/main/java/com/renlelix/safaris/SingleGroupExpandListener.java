/*
 * Expand listener that keeps one drawer group open by collapsing the recorded selectedGroup when
 * another group expands, then recording the new position.
 */
package com.renlelix.safaris;

import android.widget.ExpandableListView;

class SingleGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

	final TravelMapActivity activity;

	SingleGroupExpandListener(TravelMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGroupExpand(int groupPosition) {

		if (groupPosition != activity.selectedGroup) {
			activity.drawerList.collapseGroup(activity.selectedGroup);
		}

		activity.selectedGroup = groupPosition;

	}
}
