/*
 * Drawer toggle for the create screen that expands the drawer list's group at position 4 each time
 * the drawer finishes opening. onDrawerClosed is overridden with an empty body and does not call
 * super, so the base toggle's close handling never runs.
 */
package com.renlelix.safaris;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class CreateDrawerToggle extends ActionBarDrawerToggle {
    final CreateActivity activity;

    CreateDrawerToggle(CreateActivity createactivity, Activity hostActivity,
            DrawerLayout drawerlayout, int drawerImageRes, int openDescRes, int closeDescRes) {
        super(hostActivity, drawerlayout, drawerImageRes, openDescRes, closeDescRes);
        activity = createactivity;
    }

    @Override
    public void onDrawerClosed(View view) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // The position is fixed, so the drawer list must hold at least five groups.
        activity.drawerList.expandGroup(4);
    }
}
