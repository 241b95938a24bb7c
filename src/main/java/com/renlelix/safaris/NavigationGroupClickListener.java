/*
 * Drawer group click handler that branches on the type of the clicked group, read by position from
 * MainActivity's static categoryGroups. The profile, home, videos, featured and group-three/four
 * types start another screen and close the drawer. The feedback type collapses its group, closes
 * the drawer and opens the activity's feedback dialog. Group-one and group-two types toggle their
 * own expansion. Any other type only closes the drawer. Each path returns true, so the list's
 * default expand or collapse does not also run.
 */
package com.renlelix.safaris;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

class NavigationGroupClickListener implements
        android.widget.ExpandableListView.OnGroupClickListener {
    final CreateActivity activity;

    NavigationGroupClickListener(CreateActivity createactivity) {
        super();
        activity = createactivity;
    }

    public boolean onGroupClick(ExpandableListView expandablelistview, View view,
            int groupPosition, long l) {
        DrawerGroup group = (DrawerGroup) MainActivity.categoryGroups
                .get(groupPosition);
        if (group.getType() == DrawerItem.MENU_PROFILE) {
            Intent intent = new Intent(activity, ProfileActivity.class);
            // FLAG_ACTIVITY_REORDER_TO_FRONT: a screen already running is brought
            // forward instead of started again.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            activity.startActivity(intent);
            activity.drawerLayout.closeDrawer(activity.drawerList);
            // The title is set on this activity's action bar after the other screen starts, not on
            // the started screen.
            activity.actionBar.setTitle("Saved Articles");
        } else if (group.getType() == DrawerItem.MENU_HOME) {
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            activity.startActivity(intent);
            activity.drawerLayout.closeDrawer(activity.drawerList);
            activity.actionBar.setTitle("Featured");
        } else if (group.getType() == DrawerItem.MENU_VIDEOS) {
            Intent intent;
            // With a session, this opens ProfileActivity reordered to the front. Without one, it
            // opens DatabaseVideosActivity without the reorder flag.
            if (activity.app.getSession() != null) {
                intent = new Intent(activity, ProfileActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            } else {
                intent = new Intent(activity, DatabaseVideosActivity.class);
            }
            activity.startActivity(intent);
            activity.drawerLayout.closeDrawer(activity.drawerList);
        } else if (group.getType() == DrawerItem.MENU_FEATURED) {
            Intent intent = new Intent(activity, FeaturedActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            activity.startActivity(intent);
            activity.drawerLayout.closeDrawer(activity.drawerList);
        } else if (group.getType() == DrawerItem.MENU_GROUP_THREE) {
            // This screen and the calendar screen below are started without the reorder flag.
            Intent intent = new Intent(activity, SafariPackagesActivity.class);
            activity.startActivity(intent);
            activity.drawerLayout.closeDrawer(activity.drawerList);
        } else if (group.getType() == DrawerItem.MENU_GROUP_FOUR) {
            // Here the drawer closes before the screen starts, the reverse of the order in the
            // other branches.
            activity.drawerLayout.closeDrawer(activity.drawerList);
            Intent intent = new Intent(activity, SafariCalendarActivity.class);
            activity.startActivity(intent);
        } else if (group.getType() == DrawerItem.MENU_FEEDBACK) {
            // The group is collapsed by its position before the drawer closes and the feedback
            // dialog opens.
            activity.drawerList.collapseGroup(groupPosition);
            activity.drawerLayout.closeDrawer(activity.drawerList);
            activity.showFeedbackDialog();
        } else if (group.getType() == DrawerItem.MENU_GROUP_ONE) {
            // The expanded state is read from the clicked list but changed through the activity's
            // drawerList.
            if (expandablelistview.isGroupExpanded(groupPosition))
                activity.drawerList.collapseGroup(groupPosition);
            else
                activity.drawerList.expandGroup(groupPosition);
        } else if (group.getType() == DrawerItem.MENU_GROUP_TWO) {
            if (expandablelistview.isGroupExpanded(groupPosition))
                activity.drawerList.collapseGroup(groupPosition);
            else
                activity.drawerList.expandGroup(groupPosition);
        } else {
            // Types with no branch of their own only close the drawer and start nothing.
            activity.drawerLayout.closeDrawer(activity.drawerList);
        }
        return true;
    }
}
