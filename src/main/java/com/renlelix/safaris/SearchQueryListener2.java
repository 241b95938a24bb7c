package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

/**
 * Runs a video search with the current text in the search box.
 */
class SearchQueryListener2 implements View.OnClickListener 
{
	final NotificationsActivity activity;
	private final EditText searchText;
	
	SearchQueryListener2(NotificationsActivity activity, EditText searchText)
	{
		this.activity = activity;
		this.searchText = searchText;
	}

    @Override
	public void onClick(View v) 
	{
    	String query = searchText.getText().toString();
    	activity.shareText(query);
	}
}
