package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

/**
 * Sends the text in the search box as the feedback email body.
 */
class SearchSubmitListener2 implements View.OnClickListener 
{
	final NotificationsActivity activity;
	private final EditText searchText;
	
	SearchSubmitListener2(NotificationsActivity activity, EditText searchText)
	{
		this.activity = activity;
		this.searchText = searchText;
	}

    @Override
	public void onClick(View v) 
	{
    	String query = searchText.getText().toString();
    	
    	activity.sendFeedbackEmail(query);
	}
}
