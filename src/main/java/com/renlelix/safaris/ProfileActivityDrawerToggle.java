/*
 * Drawer toggle for the profile screen that passes its resources to ActionBarDrawerToggle. Each
 * time the drawer finishes opening, it expands group 5 of the activity's drawer list; closing adds
 * no behaviour of its own.
 */
package com.renlelix.safaris;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class ProfileActivityDrawerToggle extends
		ActionBarDrawerToggle {

	final ProfileActivity activity;

	ProfileActivityDrawerToggle(final ProfileActivity activity, final Activity hostActivity,
			final DrawerLayout drawerLayout, final int drawerImageRes, final int openDrawerContentDescRes,
			final int closeDrawerContentDescRes) {
		super(hostActivity, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
		this.activity = activity;
	}

	@Override
	public void onDrawerClosed(final View view) {
	}

	@Override
	public void onDrawerOpened(final View drawerView) {
		this.activity.drawerList.expandGroup(5);
	}
}
