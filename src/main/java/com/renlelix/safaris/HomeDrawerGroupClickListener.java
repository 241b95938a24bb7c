/*
 * Routes drawer group taps. Most group types open an activity and close the drawer. Two types
 * toggle their group open or shut, the feedback type shows a dialog, and any other type only
 * closes the drawer. The handler returns true for every type, so the list view never expands or
 * collapses a group on its own.
 */
package com.renlelix.safaris;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * Handles taps on drawer group headers and acts on the DrawerGroup type stored at that group
 * position.
 */
class HomeDrawerGroupClickListener implements ExpandableListView.OnGroupClickListener {
	 		final HomeActivity homeActivity;
	 		
	 		HomeDrawerGroupClickListener(HomeActivity holder){
	 			homeActivity = holder;
	 		}

			@Override
			public boolean onGroupClick(ExpandableListView parent, View view,
					int groupPosition, long id) {
				Intent sactivity;
				// groupPosition indexes the static MainActivity.categoryGroups directly, so the
				// drawer's groups must follow the order of that list.
				DrawerGroup selectedItem = (DrawerGroup)MainActivity.categoryGroups.get(groupPosition);
				
				if (selectedItem.getType() == DrawerItem.MENU_PROFILE)
				{
					sactivity = new Intent(homeActivity, ProfileActivity.class);													
					// Reorder-to-front brings an existing ProfileActivity forward instead of
					// stacking a new one. The flag is skipped when ProfileActivity.fromMain is
					// set.
					if (!ProfileActivity.fromMain)
						sactivity.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					homeActivity.startActivity(sactivity);	
					homeActivity.drawerLayout.closeDrawer(homeActivity.drawerList);
				}
				else if (selectedItem.getType() == DrawerItem.MENU_VIDEOS)
				{
					// With a session this entry opens ProfileActivity, and without one it opens
					// DatabaseVideosActivity.
					if (homeActivity.app.getSession() != null)
					{	
						sactivity = new Intent(homeActivity, ProfileActivity.class);													
						if (!ProfileActivity.fromMain)
							sactivity.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					}
					else							
						sactivity = new Intent(homeActivity, DatabaseVideosActivity.class);
					homeActivity.startActivity(sactivity);	
					homeActivity.drawerLayout.closeDrawer(homeActivity.drawerList);
				}
				else if (selectedItem.getType() == DrawerItem.MENU_GROUP_SEVEN)
				{
					sactivity = new Intent(homeActivity, CreateActivity.class);
					homeActivity.startActivity(sactivity);	
					homeActivity.drawerLayout.closeDrawer(homeActivity.drawerList);
				}
				else if (selectedItem.getType() == DrawerItem.MENU_FEATURED)
				{
					sactivity = new Intent(homeActivity, FeaturedActivity.class);
					sactivity.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					homeActivity.startActivity(sactivity);	
					homeActivity.drawerLayout.closeDrawer(homeActivity.drawerList);
				}
				else if (selectedItem.getType() == DrawerItem.MENU_GROUP_THREE)
	    		{
					sactivity = new Intent(homeActivity, SafariPackagesActivity.class);
					homeActivity.startActivity(sactivity);	
					homeActivity.drawerLayout.closeDrawer(homeActivity.drawerList);
	    		}
				else if (selectedItem.getType() == DrawerItem.MENU_GROUP_FOUR)				
	    		{
					// In this branch the drawer starts closing before the activity launches, while
					// other branches close it afterwards.
					homeActivity.drawerLayout.closeDrawer(homeActivity.drawerList);
					sactivity = new Intent(homeActivity, SafariCalendarActivity.class);
					homeActivity.startActivity(sactivity);	
	    		}
				else if (selectedItem.getType() == DrawerItem.MENU_FEEDBACK)
				{
					homeActivity.drawerList.collapseGroup(groupPosition);	
					homeActivity.drawerLayout.closeDrawer(homeActivity.drawerList);
					homeActivity.showFeedbackDialog();
					
				} 
				else if (selectedItem.getType() == DrawerItem.MENU_GROUP_ONE) {	    				
					// The group is toggled here by hand because returning true stops the list from
					// doing it. The drawer stays open in this branch.
					if(parent.isGroupExpanded(groupPosition)) {
						homeActivity.drawerList.collapseGroup(groupPosition);
					} else {
						homeActivity.drawerList.expandGroup(groupPosition);
					}
		    	} 
				else if (selectedItem.getType() == DrawerItem.MENU_GROUP_TWO) 
	    		{	    				
					if(parent.isGroupExpanded(groupPosition)) {
						homeActivity.drawerList.collapseGroup(groupPosition);
	    			} else {
	    				homeActivity.drawerList.expandGroup(groupPosition);
	    			}
	    		}
				else 
				{	    	
					homeActivity.drawerLayout.closeDrawer(homeActivity.drawerList);
				}
				return true;
			}	 		
	 	}
