/*
 * Forwards a tap on a drawer child row to HomeActivity.onChildSelected, with the type of the group
 * at that position and the child's index. Returning true marks the click as handled.
 */
package com.renlelix.safaris;

import android.view.View;
import android.widget.ExpandableListView;

class HomeDrawerChildClickListener implements ExpandableListView.OnChildClickListener {
	 		final HomeActivity homeActivity;
	 		
	 		HomeDrawerChildClickListener(HomeActivity holder){
	 			homeActivity = holder;
	 		}
			@Override
			public boolean onChildClick(ExpandableListView parent, View view,
					int groupPosition, int childPosition, long id) {				
				DrawerGroup selectedItem = (DrawerGroup)MainActivity.categoryGroups.get(groupPosition);
	    		homeActivity.onChildSelected(selectedItem.getType(), childPosition);				

				return true;
			}	 		
	 	}
