/*
 * On click, reads the feedback field's current text as typed, without trimming, and hands it to
 * the calendar activity's sendEmail.
 */
package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

class CalendarFeedbackEmailClickListener implements View.OnClickListener {
	
	final SafariCalendarActivity activity;
	private final EditText textField;

	CalendarFeedbackEmailClickListener (SafariCalendarActivity a, EditText field) {
		activity = a;
		textField = field;
	}
	
	
	@Override
	public void onClick(View v) {
		String searchText = textField.getText().toString();
		activity.sendEmail(searchText);
		
	}

}
