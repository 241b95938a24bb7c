package com.renlelix.safaris;

import android.widget.ExpandableListView;

class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final CreateActivity owner;

    GroupExpandListener(CreateActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Close any other open group

        if (groupPosition != owner.selectedIndex) {
            // Keeps at most one group open, so selectedIndex must always hold the last expanded
            // position.
            owner.drawerList.collapseGroup(owner.selectedIndex);
        }

        owner.selectedIndex = groupPosition;
    }
}
