/*
 * Routes a tap on a top-level drawer row. It fetches the row's DrawerGroup from
 * MainActivity.categoryGroups by position and branches on its type: it launches an activity, shows
 * the feedback dialog, toggles a sub-list, or just closes the drawer. Because it always returns
 * true, the list does not expand or collapse groups on its own, so the two menu-group types toggle
 * expansion themselves.
 */
package com.renlelix.safaris;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

class DrawerItemClickListener implements ExpandableListView.OnGroupClickListener {
     final CreateActivity owner;

     DrawerItemClickListener(CreateActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        Intent i;
        DrawerGroup clickedGroup = (DrawerGroup) MainActivity.categoryGroups.get(groupPosition);
        if (clickedGroup.getType() == DrawerItem.MENU_PROFILE) {
            i = new Intent(owner, ProfileActivity.class);
            // REORDER_TO_FRONT brings a running instance of the target forward instead of stacking
            // a new one.
            i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            owner.startActivity(i);
            owner.drawerLayout.closeDrawer(owner.drawerList);
            owner.actionBar.setTitle("Saved Articles");
        } else if (clickedGroup.getType() == DrawerItem.MENU_HOME) {
            i = new Intent(owner, HomeActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            owner.startActivity(i);
            owner.drawerLayout.closeDrawer(owner.drawerList);
            owner.actionBar.setTitle("Featured");
        } else if (clickedGroup.getType() == DrawerItem.MENU_VIDEOS) {
            // With a session, the videos entry opens ProfileActivity; without one it opens
            // DatabaseVideosActivity, with no reorder flag.
            if (owner.app.getSession() != null) {
                i = new Intent(owner, ProfileActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            } else {
                i = new Intent(owner, DatabaseVideosActivity.class);
            }
            owner.startActivity(i);
            owner.drawerLayout.closeDrawer(owner.drawerList);
        } else if (clickedGroup.getType() == DrawerItem.MENU_FEATURED) {
            i = new Intent(owner, FeaturedActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            owner.startActivity(i);
            owner.drawerLayout.closeDrawer(owner.drawerList);
        } else if (clickedGroup.getType() == DrawerItem.MENU_SETTINGS) {
            // The group is collapsed and the drawer closed before the launch, so the drawer is
            // already shut when the user comes back.
            owner.drawerList.collapseGroup(groupPosition);
            owner.drawerLayout.closeDrawer(owner.drawerList);

            i = new Intent(owner, SettingsActivity.class);
            // setFlags replaces any flags, and NO_HISTORY keeps SettingsActivity out of the back
            // stack once the user leaves it.
            i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            owner.startActivity(i);
        } else if (clickedGroup.getType() == DrawerItem.MENU_NOTIFICATIONS) {
            owner.drawerList.collapseGroup(groupPosition);
            owner.drawerLayout.closeDrawer(owner.drawerList);

            i = new Intent(owner, NotificationsActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            owner.startActivity(i);
        } else if (clickedGroup.getType() == DrawerItem.MENU_FEEDBACK) {
            owner.drawerList.collapseGroup(groupPosition);
            owner.drawerLayout.closeDrawer(owner.drawerList);

            owner.showFeedbackDialog();
        } else if (clickedGroup.getType() == DrawerItem.MENU_GROUP_ONE) {
            // Expansion is read from parent, the list that raised the event, but toggled through
            // owner.drawerList; the two are the same view only when this listener is attached to
            // drawerList.
            if (parent.isGroupExpanded(groupPosition)) {
                owner.drawerList.collapseGroup(groupPosition);
            } else {
                owner.drawerList.expandGroup(groupPosition);
            }
        } else if (clickedGroup.getType() == DrawerItem.MENU_GROUP_TWO) {
            if (parent.isGroupExpanded(groupPosition)) {
                owner.drawerList.collapseGroup(groupPosition);
            } else {
                owner.drawerList.expandGroup(groupPosition);
            }
        } else {
            // Any other type, for example MENU_GROUP_THREE, only closes the drawer.
            owner.drawerLayout.closeDrawer(owner.drawerList);
        }

        return true;
    }
}
