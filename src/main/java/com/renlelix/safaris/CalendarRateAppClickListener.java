/*
 * Calls the calendar activity's rateApp, which takes no arguments, when the attached view is
 * clicked.
 */
package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

class CalendarRateAppClickListener implements View.OnClickListener {
	
	final SafariCalendarActivity activity;
	private final EditText textField;

	CalendarRateAppClickListener (SafariCalendarActivity a, EditText field) {
		activity = a;
		textField = field;
	}
	
	
	@Override
	public void onClick(View v) {
		String searchText = textField.getText().toString();
		activity.rateApp ();		
	}

}
