/*
 * Click handler that reads the feedback dialog's field at click time and passes its text to the
 * activity's shareText.
 */
package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

/**
 * Shares the text typed in the feedback dialog.
 */
class NotificationsShareClickListener implements View.OnClickListener 
{
	final NotificationsActivity activity;
	private final EditText comments;
	
	NotificationsShareClickListener(NotificationsActivity activity, EditText comments)
	{
		this.activity = activity;
		this.comments = comments;
	}

    @Override
	public void onClick(View v) 
	{
    	// The text is taken as typed, untrimmed and possibly empty.
    	String text = comments.getText().toString();
    	activity.shareText(text);
	}
}
