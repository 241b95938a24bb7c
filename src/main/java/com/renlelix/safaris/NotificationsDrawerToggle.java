/*
 * A drawer toggle for NotificationsActivity that does nothing on close and, on open, expands the
 * drawer group at the fixed position 7.
 */
package com.renlelix.safaris;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class NotificationsDrawerToggle extends ActionBarDrawerToggle 
{
	final NotificationsActivity activity;
	
	NotificationsDrawerToggle(NotificationsActivity activity, Activity activityInstance, DrawerLayout drawerLayout, int drawerImageRes, int openDrawerContentDescRes, int closeDrawerContentDescRes)
	{
		super(activityInstance, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
		this.activity = activity;
	}

	@Override
	public void onDrawerClosed(View drawerView)
    {
    	
    }
    
    @Override
    public void onDrawerOpened(View drawerView) 
    {
        // The position is hard-coded, so reordering the drawer groups changes which one opens.
        activity.drawerList.expandGroup(7);
    }
}
