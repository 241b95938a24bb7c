/*
 * Ties the friend profile screen's drawer to the action bar toggle and expands the first drawer
 * group whenever the drawer opens.
 */
package com.renlelix.safaris;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class FriendProfileDrawerToggle extends ActionBarDrawerToggle 
{
	final FriendProfileActivity activity;
	
	/**
	 * activity is kept for its drawer list, while hostActivity and the resource ids go to the
	 * superclass.
	 */
	FriendProfileDrawerToggle(FriendProfileActivity activity
			, Activity hostActivity, DrawerLayout drawerLayout,
			int drawerImageRes, int openDrawerContentDescRes,
			int closeDrawerContentDescRes) {
		super(hostActivity, drawerLayout, drawerImageRes, openDrawerContentDescRes,
		closeDrawerContentDescRes);
		
		this.activity = activity;
	}

	@Override
     public void onDrawerClosed(View view) {
     }

     @Override
     public void onDrawerOpened(View drawerView) {
    	 // Group 0 is expanded on every open, so the drawer always shows its first group open.
    	 activity.drawerList.expandGroup(0);
     }
}
