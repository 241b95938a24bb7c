/*
 * On click, passes the feedback field's current text, untrimmed, to the calendar activity's
 * shareText. The text is read at click time, not when the listener is built.
 */
package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

class CalendarFeedbackShareClickListener implements View.OnClickListener {
	
	final SafariCalendarActivity activity;
	private final EditText textField;

	CalendarFeedbackShareClickListener (SafariCalendarActivity a, EditText field) {
		activity = a;
		textField = field;
	}
	
	
	@Override
	public void onClick(View v) {
		String searchText = textField.getText().toString();
		activity.shareText(searchText);
		
	}

}
