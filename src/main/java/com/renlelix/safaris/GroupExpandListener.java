package com.renlelix.safaris;

import android.widget.ExpandableListView;

class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final CreateVideoActivity owner;

    GroupExpandListener(CreateVideoActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Close any other open group

        if (groupPosition != owner.expandedGroup) {
            // Keeps at most one group open, so expandedGroup must always hold the last expanded
            // position.
            owner.drawerList.collapseGroup(owner.expandedGroup);
        }

        owner.expandedGroup = groupPosition;
    }
}
