/*
 * Drawer child click handler. It looks up the group's type by position in MainActivity's static
 * categoryGroups and passes that type, with the child position, to the activity's callProcessor.
 * Returning true marks the click handled.
 */
package com.renlelix.safaris;

import android.view.View;
import android.widget.ExpandableListView;

class DrawerChildClickListener implements
        android.widget.ExpandableListView.OnChildClickListener {
    final CreateActivity activity;

    DrawerChildClickListener(CreateActivity activity) {
        super();
        this.activity = activity;
    }

    public boolean onChildClick(ExpandableListView expandablelistview, View view,
            int groupPosition, int childPosition, long l) {
        DrawerGroup group = (DrawerGroup) MainActivity.categoryGroups
                .get(groupPosition);
        activity.callProcessor(group.getType(), childPosition);
        return true;
    }
}
