package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

/**
 * Sends the text typed in the feedback dialog as the feedback email body.
 */
class NotificationsEmailClickListener implements View.OnClickListener 
{
	final NotificationsActivity activity;
	private final EditText comments;
	
	NotificationsEmailClickListener(NotificationsActivity activity, EditText comments)
	{
		this.activity = activity;
		this.comments = comments;
	}

    @Override
	public void onClick(View v) 
	{
    	String text = comments.getText().toString();
    	
    	activity.sendFeedbackEmail(text);
	}
}
