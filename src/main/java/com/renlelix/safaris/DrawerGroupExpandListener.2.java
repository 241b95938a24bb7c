package com.renlelix.safaris;

import android.widget.ExpandableListView;

class DrawerGroupExpandListener  implements ExpandableListView.OnGroupExpandListener {
    final HomeActivity homeActivity;
    
    DrawerGroupExpandListener(HomeActivity holder){
    	homeActivity =holder;
    }
	@Override	
	public void onGroupExpand(int groupPosition) {
		if(groupPosition != homeActivity.lastExpandedGroup){
			homeActivity.drawerList.collapseGroup(homeActivity.lastExpandedGroup);
        }
        homeActivity.lastExpandedGroup = groupPosition;
	}
	
 }
