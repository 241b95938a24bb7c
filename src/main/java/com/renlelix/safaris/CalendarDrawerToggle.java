/*
 * Ties the action bar's drawer icon to the calendar screen's drawer layout through the support
 * ActionBarDrawerToggle. Each time the drawer finishes opening, it expands the drawer list's group
 * at position 2; closing does nothing.
 */
package com.renlelix.safaris;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class CalendarDrawerToggle extends ActionBarDrawerToggle {
	
	final SafariCalendarActivity activity;

	CalendarDrawerToggle(SafariCalendarActivity a, Activity act, DrawerLayout drawerLayout,
			int drawerImageRes, int openRes, int closeRes) {
		super(act, drawerLayout, drawerImageRes, openRes, closeRes);		
		activity = a;		
	}
	
	@Override
	public void onDrawerClosed(View drawerView) {

	}

	@Override
	public void onDrawerOpened(View drawerView) {
		activity.drawerList.expandGroup(2);
	}

}
