/*
 * Handles taps on drawer sub-rows: it looks up the parent group in MainActivity.categoryGroups by
 * position and hands that group's type and the child index to owner.callProcessor.
 */
package com.renlelix.safaris;

import android.view.View;
import android.widget.ExpandableListView;

class ChildClickListener implements ExpandableListView.OnChildClickListener {
    final CreateActivity owner;

    ChildClickListener(CreateActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        DrawerGroup clickedGroup = (DrawerGroup) MainActivity.categoryGroups.get(groupPosition);
        owner.callProcessor(clickedGroup.getType(), childPosition);
        // Returning true marks the click as handled.
        return true;
    }
}
