/*
 * Collapses the group recorded in the activity's selectedIndex when a different group expands,
 * then records the new position. For example, expanding group 2 while selectedIndex is 0 collapses
 * group 0 and sets selectedIndex to 2.
 */
package com.renlelix.safaris;

import android.widget.ExpandableListView;

class ExclusiveGroupExpandListener implements
        ExpandableListView.OnGroupExpandListener {
    final CreateActivity activity;

    ExclusiveGroupExpandListener(CreateActivity createactivity) {
        super();
        activity = createactivity;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        if (groupPosition != activity.selectedIndex) {
            activity.drawerList.collapseGroup(activity.selectedIndex);
        }
        activity.selectedIndex = groupPosition;
    }
}
