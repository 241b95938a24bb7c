package com.renlelix.safaris;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Drawer toggle that expands group 5 each time the drawer opens.
 */
class ProfileDrawerToggle2 extends
		ActionBarDrawerToggle {

	final ProfileActivity activity;

	ProfileDrawerToggle2(final ProfileActivity activity, final Activity arg0,
			final DrawerLayout arg1, final int arg2, final int arg3,
			final int arg4) {
		super(arg0, arg1, arg2, arg3, arg4);
		this.activity = activity;
	}

	@Override
	public void onDrawerClosed(final View view) {
	}

	@Override
	public void onDrawerOpened(final View drawerView) {
		// Index 5 must exist in the drawer's group list.
		this.activity.drawerList.expandGroup(5);
	}
}
