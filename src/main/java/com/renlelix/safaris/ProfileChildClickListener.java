/*
 * Handles taps on a child item in the profile drawer. It looks up the group in MainActivity's
 * static categoryGroups and opens the destination for that group's type and the child's position.
 */
package com.renlelix.safaris;

import android.view.View;
import android.widget.ExpandableListView;

class ProfileChildClickListener implements ExpandableListView.OnChildClickListener {

	final ProfileActivity activity;

	ProfileChildClickListener(final ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(final ExpandableListView parent,
			final View v, final int groupPosition, final int childPosition,
			final long id) {

		final DrawerGroup group = (DrawerGroup) MainActivity.categoryGroups
				.get(groupPosition);

		this.activity.openDestination(group.getType(), childPosition);

		return true;
	}
}
