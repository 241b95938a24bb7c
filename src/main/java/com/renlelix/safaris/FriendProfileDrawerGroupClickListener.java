/*
 * Routes taps on the friend profile screen's drawer groups by the group's type. Most types start
 * another activity and close the drawer. Settings and notifications also collapse the group and
 * open without history, feedback shows a dialog, and two types toggle their own expansion. Groups
 * are read by position from MainActivity's static category list, so the drawer's order must match
 * that list. The handler always returns true, so the list's own expand and collapse never runs.
 */
package com.renlelix.safaris;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

class FriendProfileDrawerGroupClickListener implements ExpandableListView.OnGroupClickListener
{
    final FriendProfileActivity activity;
    
    FriendProfileDrawerGroupClickListener(FriendProfileActivity activity){
            this.activity = activity;
    } 
    
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
            DrawerGroup group = (DrawerGroup)MainActivity.categoryGroups.get(groupPosition);
            
            //decide what to do based on type of group
            if(group.getType() == DrawerItem.MENU_PROFILE){
                    //launch Profile Activity
            	 	Intent profileIntent = new Intent(activity, ProfileActivity.class);
                    // When ProfileActivity.fromMain is false, a running profile screen in this
                    // task is brought to the front instead of another being stacked. When it is
                    // true, the intent carries no extra flag.
                    if(!ProfileActivity.fromMain){
                    	profileIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    }
                    activity.startActivity(profileIntent);
                    
                    //close drawer
                    activity.drawerLayout.closeDrawer(activity.drawerList);
            }
            else if(group.getType() == DrawerItem.MENU_HOME){
            	 	//launch Home Activity
            	 	Intent homeIntent = new Intent(activity, HomeActivity.class);
                    // Home is always reordered to the front, so returning here reuses a running
                    // home screen rather than creating another.
                    homeIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    activity.startActivity(homeIntent);
                    
                    //close drawer
                    activity.drawerLayout.closeDrawer(activity.drawerList);
            }
            else if(group.getType() == DrawerItem.MENU_GROUP_SEVEN){
                    //launch Create Activity
                    Intent videoGallery = new Intent(activity, CreateActivity.class);		
                    activity.startActivity(videoGallery);
                    
                    //close drawer
                    activity.drawerLayout.closeDrawer(activity.drawerList);
                    
                    // The title is set on this screen's action bar right after CreateActivity is
                    // started.
                    activity.actionBar.setTitle("Featured");
            }
            else if(group.getType() == DrawerItem.MENU_FEATURED){
                    //launch Featured Activity
                    Intent videoGallery = new Intent(activity, FeaturedActivity.class);            
                    activity.startActivity(videoGallery);
                    
                    //close drawer
                    activity.drawerLayout.closeDrawer(activity.drawerList);
            }
            else if(group.getType() == DrawerItem.MENU_GROUP_THREE){
                    //launch Safari Packages Activity
                    Intent packages = new Intent(activity, SafariPackagesActivity.class);
                    activity.startActivity(packages);
                    // The drawer is closed after the packages screen is started.
                    activity.drawerLayout.closeDrawer(activity.drawerList);
            }
            else if(group.getType() == DrawerItem.MENU_GROUP_FOUR){
                    //launch Safari Calendar Activity
                    activity.drawerLayout.closeDrawer(activity.drawerList);
                    Intent calendar = new Intent(activity, SafariCalendarActivity.class);
                    activity.startActivity(calendar);
            }
            else if(group.getType() == DrawerItem.MENU_SETTINGS){
            	//close Drawer
            	activity.drawerList.collapseGroup(groupPosition);
            	// The group is collapsed first so it is not left expanded inside the closed
            	// drawer.
            	activity.drawerLayout.closeDrawer(activity.drawerList);

            	//open settings
            	Intent settings = new Intent(activity, SettingsActivity.class);
            	// setFlags replaces any flags already on the intent. NO_HISTORY keeps the settings
            	// screen out of the back stack once the user leaves it.
            	settings.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            	activity.startActivity(settings);
            }
            else if(group.getType() == DrawerItem.MENU_NOTIFICATIONS){
            	//close Drawer
            	activity.drawerList.collapseGroup(groupPosition);
            	activity.drawerLayout.closeDrawer(activity.drawerList);
            	
            	//open notifications
            	Intent settings = new Intent(activity, NotificationsActivity.class);
            	// As with settings, the notifications screen opens with NO_HISTORY and does not
            	// stay in the back stack.
            	settings.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            	activity.startActivity(settings);
            }
            else if(group.getType() == DrawerItem.MENU_FEEDBACK){
            	//close Drawer
            	activity.drawerList.collapseGroup(groupPosition);
            	// The drawer is collapsed and closed before the feedback dialog is shown over the
            	// screen.
            	activity.drawerLayout.closeDrawer(activity.drawerList);
            	
            	//show feedback dialog
            	activity.showFeedbackDialog();
            }
            else if(group.getType() == DrawerItem.MENU_GROUP_ONE){
                    //we are interested in expanding the group when it is closed
                    //and the opposite when expanded
                    
                    //expand this group only if its not expanded
                    if(!parent.isGroupExpanded(groupPosition)){
                            // Because the click is consumed, expansion is toggled by hand: a
                            // collapsed group expands and an expanded one collapses.
                            activity.drawerList.expandGroup(groupPosition);
                    }else{
                            activity.drawerList.collapseGroup(groupPosition);
                    }
            }
            else if(group.getType() == DrawerItem.MENU_GROUP_TWO){
                    //we are interested in expanding the group when it is closed
                    //and the opposite when expanded
                    
                    //expand this group only if its not expanded
                    if(!parent.isGroupExpanded(groupPosition)){
                            // Same manual toggle as the branch above: expand when collapsed,
                            // collapse when expanded.
                            activity.drawerList.expandGroup(groupPosition);
                    }else{
                            activity.drawerList.collapseGroup(groupPosition);
                    }
            }
            //any other group
            else{
                   //close drawer
                   activity.drawerLayout.closeDrawer(activity.drawerList);
            }
            // Returning true stops the list's default expand and collapse, so it does not undo the
            // manual toggle above.
            return true;
    }

}
