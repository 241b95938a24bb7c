package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

/**
 * Click handler for the search button. Its only effect is to open the Play Store through the
 * activity.
 */
class SearchClickListener5 implements View.OnClickListener 
{
	final NotificationsActivity activity;
	private final EditText searchText;
	
	SearchClickListener5(NotificationsActivity activity, EditText searchText)
	{
		this.activity = activity;
		this.searchText = searchText;
	}

    @Override
	public void onClick(View v) 
	{
    	searchText.getText().toString();
    	
    	activity.openPlayStore();
	}
}
