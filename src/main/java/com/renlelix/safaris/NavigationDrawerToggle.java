/*
 * Drawer toggle for the action bar that expands the drawer list's group at position 4 each time
 * the drawer opens; closing the drawer does nothing extra.
 */
package com.renlelix.safaris;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class NavigationDrawerToggle extends ActionBarDrawerToggle {
    final CreateActivity owner;

    NavigationDrawerToggle(CreateActivity owner, Activity activity, DrawerLayout drawerLayout, int drawerImageRes,
                           int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        // The last two resource ids are the content descriptions for the toggle's open and closed
        // states.
        super(activity, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.owner = owner;
    }

    @Override
    public void onDrawerClosed(View view) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        owner.drawerList.expandGroup(4);
    }
}
