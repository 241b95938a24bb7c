package com.renlelix.safaris;

import android.view.View;
import android.widget.EditText;

/**
 * Starts rateApp on click; the activity receives no text from this listener.
 */
class TravelMapRateAppClickListener implements View.OnClickListener {

	final TravelMapActivity activity;
	private final EditText searchField;

	TravelMapRateAppClickListener(TravelMapActivity activity, EditText searchField) {
		this.activity = activity;
		this.searchField = searchField;
	}

	@Override
	public void onClick(View v) {
		searchField.getText().toString(); 
		activity.rateApp(); 
		
	}
}
