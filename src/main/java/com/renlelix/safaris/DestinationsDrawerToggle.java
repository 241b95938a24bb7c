/*
 * Drawer toggle for the destinations screen that passes its icon and description resources to the
 * support-library toggle and, each time the drawer opens, expands the first group of the
 * activity's drawer list.
 */
package com.renlelix.safaris;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Drawer toggle of the destinations screen; opening the drawer expands the first group.
 */
class DestinationsDrawerToggle extends ActionBarDrawerToggle {

	final DestinationsActivity activity;

	DestinationsDrawerToggle(DestinationsActivity activity, Activity anActivity,
			DrawerLayout aDrawerLayout, int aDrawerImageRes,
			int aOpenDrawerContentDescRes, int aCloseDrawerContentDescRes) {
		super(anActivity, aDrawerLayout, aDrawerImageRes,
				aOpenDrawerContentDescRes, aCloseDrawerContentDescRes);
		this.activity = activity;
	}

	/**
	 * Empty override, so closing leaves the groups as they are and group 0 stays expanded.
	 */
	@Override
	public void onDrawerClosed(View aView) {

	}

	@Override
	public void onDrawerOpened(View drawerView) {
		activity.drawerList.expandGroup(0);
	}
}
