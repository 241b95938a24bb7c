/*
 * Keeps one drawer group expanded at a time. When a different group expands, the previously
 * selected one is collapsed, and the expanded group becomes the activity's selectedPosition.
 */
package com.renlelix.safaris;

import android.widget.ExpandableListView;

class ProfileGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

	final ProfileActivity activity;

	ProfileGroupExpandListener(final ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGroupExpand(final int groupPosition) {
		if (groupPosition != this.activity.selectedPosition) {
			this.activity.drawerList
					.collapseGroup(this.activity.selectedPosition);
		}
		this.activity.selectedPosition = groupPosition;
	}
}
