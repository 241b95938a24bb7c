/*
 * Drawer toggle for FeaturedActivity. It does nothing when the drawer closes and expands drawer
 * group 6 of the activity's expandable list each time the drawer opens.
 */
package com.renlelix.safaris;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class FeaturedDrawerToggle extends ActionBarDrawerToggle {

	final FeaturedActivity activity;
	FeaturedDrawerToggle(FeaturedActivity featuredActivity, Activity hostActivity,
			DrawerLayout drawerLayout, int drawerImageRes, int openDescRes,
			int closeDescRes) {
		super(hostActivity, drawerLayout, drawerImageRes, openDescRes, closeDescRes);
		this.activity = featuredActivity;
	}

	public void onDrawerClosed(View view) {
	}

	public void onDrawerOpened(View drawerView) {
		// Group position 6 is fixed here, so reordering the drawer's groups changes which group
		// opens.
		activity.drawerList.expandGroup(6);
	}
}
