package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

/**
 * Click handler for the feedback dialog's rate row. Its only effect is to open the Play Store
 * through the activity.
 */
class NotificationsRateClickListener implements View.OnClickListener 
{
	final NotificationsActivity activity;
	private final EditText comments;
	
	NotificationsRateClickListener(NotificationsActivity activity, EditText comments)
	{
		this.activity = activity;
		this.comments = comments;
	}

    @Override
	public void onClick(View v) 
	{
    	comments.getText().toString();
    	
    	activity.openPlayStore();
	}
}
