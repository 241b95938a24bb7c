/*
 * Drawer toggle for FindFriendsActivity. Opening shows the activity's drawerTitle in the action
 * bar and closing shows "Find Friends". Both then ask the activity to rebuild its options menu so
 * the menu can follow the drawer state.
 */
package com.renlelix.safaris;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class FindFriendsDrawerToggle extends ActionBarDrawerToggle {

	final FindFriendsActivity activity;
	FindFriendsDrawerToggle(FindFriendsActivity findFriendsActivity, Activity hostActivity, DrawerLayout drawerLayout, int drawerImageRes,
			int openDescRes, int closeDescRes) {
		super(hostActivity, drawerLayout, drawerImageRes, openDescRes, closeDescRes);
		this.activity = findFriendsActivity;
	}

	public void onDrawerClosed(View view) {
		// Closing restores the screen title, then refreshes the options menu.
		activity.actionBar.setTitle("Find Friends");
		activity.invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
	}

	public void onDrawerOpened(View drawerView) {
		// drawerTitle is read on each open, so a changed value shows the next time the drawer
		// opens.
		activity.actionBar.setTitle(activity.drawerTitle);
		activity.invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
	}
}
