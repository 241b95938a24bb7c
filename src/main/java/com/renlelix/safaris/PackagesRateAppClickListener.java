/*
 * Click listener that forwards each click to the activity's rateApp; it holds the activity and the
 * dialog's text field, both set once in the constructor.
 */
package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

class PackagesRateAppClickListener implements View.OnClickListener {
	
	final SafariPackagesActivity activity;
	private final EditText textField;

	PackagesRateAppClickListener (SafariPackagesActivity a, EditText field) {
		activity = a;
		textField = field;
	}
	
	
	/**
	 * A click on this view starts the activity's rate-app action.
	 */
	@Override
	public void onClick(View v) {
		String searchText = textField.getText().toString();
		activity.rateApp ();		
	}

}
