/*
 * Decides what a tap on a drawer group header does in NotificationsActivity, keyed on the
 * DrawerGroup type found by position in MainActivity.categoryGroups. Most types start another
 * screen and close the drawer. MENU_FEEDBACK opens a dialog, MENU_GROUP_ONE and MENU_GROUP_TWO
 * toggle their own expansion, and unmatched types only close the drawer. Returning true consumes
 * every click, so the list never expands or collapses a group by itself, and the two toggle
 * branches do it explicitly.
 */
package com.renlelix.safaris;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

class NotificationsDrawerGroupClickListener implements ExpandableListView.OnGroupClickListener 
{
	final NotificationsActivity activity;
	
	NotificationsDrawerGroupClickListener(NotificationsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) 
	{
		DrawerGroup group = (DrawerGroup) MainActivity.categoryGroups.get(groupPosition);
		
		if(group.getType() == DrawerItem.MENU_PROFILE)
		{
			Intent intent = new Intent(this.activity, ProfileActivity.class);
			// REORDER_TO_FRONT brings an existing instance forward instead of stacking a new one.
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			activity.startActivity(intent);
			activity.drawerLayout.closeDrawer(activity.drawerList);
			activity.actionBar.setTitle("Saved Articles");
		}
		
		else if(group.getType() == DrawerItem.MENU_HOME)
		{
			Intent intent = new Intent(this.activity, HomeActivity.class);
        	intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        	activity.startActivity(intent);
        	activity.drawerLayout.closeDrawer(activity.drawerList);
        	activity.actionBar.setTitle("Saved Articles");
		}
		
		else if(group.getType() == DrawerItem.MENU_VIDEOS)
		{
			Intent intent;
			
			// With a signed-in session this entry goes to ProfileActivity; without one it opens
			// DatabaseVideosActivity.
			if(this.activity.app.getSession() != null)
			{
				intent = new Intent(this.activity, ProfileActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			}
			
			else
			{
				intent = new Intent(this.activity, DatabaseVideosActivity.class);
			}
			
			activity.startActivity(intent);
			activity.drawerLayout.closeDrawer(activity.drawerList);
		}
		
		else if(group.getType() == DrawerItem.MENU_GROUP_SEVEN)
		{
			Intent intent = new Intent(this.activity, CreateActivity.class);
        	activity.startActivity(intent);
        	activity.drawerLayout.closeDrawer(activity.drawerList);
        	activity.actionBar.setTitle("Featured");
		}
		
		else if(group.getType() == DrawerItem.MENU_FEATURED)
		{
			Intent intent = new Intent(this.activity, FeaturedActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			activity.startActivity(intent);
			activity.drawerLayout.closeDrawer(activity.drawerList);
		}
		
		else if(group.getType() == DrawerItem.MENU_GROUP_THREE)
		{
			Intent intent = new Intent(this.activity, SafariPackagesActivity.class);
			activity.startActivity(intent);
			activity.drawerLayout.closeDrawer(activity.drawerList);
		}
		
		else if(group.getType() == DrawerItem.MENU_GROUP_FOUR)
		{
			activity.drawerLayout.closeDrawer(activity.drawerList);
			Intent intent = new Intent(this.activity, SafariCalendarActivity.class);
			activity.startActivity(intent);
		}
		
		else if(group.getType() == DrawerItem.MENU_SETTINGS)
		{
			// The group is collapsed before leaving, so it is not still expanded when the drawer
			// is reopened.
			activity.drawerList.collapseGroup(groupPosition);
			activity.drawerLayout.closeDrawer(activity.drawerList);
			Intent intent = new Intent(this.activity, SettingsActivity.class);
			// setFlags replaces any earlier flags, and NO_HISTORY keeps SettingsActivity off the
			// back stack once the user leaves it.
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			activity.startActivity(intent);
		}
		
		else if(group.getType() == DrawerItem.MENU_FEEDBACK)
		{
			activity.drawerList.collapseGroup(groupPosition);
			activity.drawerLayout.closeDrawer(activity.drawerList);
			activity.showFeedbackDialog();
		}
		
		else if(group.getType() == DrawerItem.MENU_GROUP_ONE)
		{
			// Because the click is consumed, this branch does the expand/collapse toggle the list
			// would otherwise do itself.
			if(parent.isGroupExpanded(groupPosition))
			{
				activity.drawerList.collapseGroup(groupPosition);
			}
			
			else
			{
				activity.drawerList.expandGroup(groupPosition);
			}
		}
		
		else if(group.getType() == DrawerItem.MENU_GROUP_TWO)
		{
			if(parent.isGroupExpanded(groupPosition))
			{
				activity.drawerList.collapseGroup(groupPosition);
			}
			
			else
			{
				activity.drawerList.expandGroup(groupPosition);
			}
		}
		
		else
		{
			// Any type not matched above only closes the drawer.
			activity.drawerLayout.closeDrawer(activity.drawerList);
		}
		
		return true;
	}
}
