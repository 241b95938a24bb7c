/*
 * Drawer toggle for HomeActivity that keeps the action-bar drawer behaviour of
 * ActionBarDrawerToggle and adds group handling on open through the holder's drawerList.
 */
package com.renlelix.safaris;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class HomeDrawerToggle extends ActionBarDrawerToggle {
	final HomeActivity homeActivity;
	HomeDrawerToggle( HomeActivity holder, Activity activity, DrawerLayout drawerLayout, int drawerImageRes, int openDrawerContentDescRes, int closeDrawerContentDescRes){
		 super(activity, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
		 homeActivity = holder;
	 }
			 
	/**
	 * Empty, so closing leaves the drawer groups expanded as they were.
	 */
	@Override
	public void onDrawerClosed(View view) {
	}
	
	@Override
	public void onDrawerOpened(View drawerView) {
		// Each opening expands group 2. Through DrawerGroupExpandListener this also collapses
		// whichever group was open before.
		homeActivity.drawerList.expandGroup(2);
	}
}
