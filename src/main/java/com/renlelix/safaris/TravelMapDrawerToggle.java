/*
 * Keeps the travel map drawer's toggle behaviour, and expands group 1 of the screen's drawer list
 * each time the drawer finishes opening.
 */
package com.renlelix.safaris;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class TravelMapDrawerToggle extends ActionBarDrawerToggle {

	final TravelMapActivity activity;

	/**
	 * The first activity is kept only to reach its drawer list; the second goes to the support
	 * toggle along with the drawer layout and resources.
	 */
	TravelMapDrawerToggle(TravelMapActivity activity, Activity anActivity,
			DrawerLayout aDrawerLayout, int aDrawerImageRes,
			int aOpenDrawerContentDescRes, int aCloseDrawerContentDescRes) {
		super(anActivity, aDrawerLayout, aDrawerImageRes,
				aOpenDrawerContentDescRes, aCloseDrawerContentDescRes);
				this.activity = activity;
	}

	@Override
	public void onDrawerClosed(View aView) {

	}

	@Override
	public void onDrawerOpened(View drawerView) {

		// Group positions count from zero, so the second group opens; drawerList must be set
		// before the drawer can first open.
		activity.drawerList.expandGroup(1);

	}
}
