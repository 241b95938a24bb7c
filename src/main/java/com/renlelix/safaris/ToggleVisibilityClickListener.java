package com.renlelix.safaris;

import android.view.View;

class ToggleVisibilityClickListener implements View.OnClickListener {

	final TravelMapActivity activity;

	ToggleVisibilityClickListener(TravelMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only GONE counts as hidden, so an INVISIBLE panel is switched to GONE.
		if (activity.searchPanel.getVisibility() == View.GONE) {
			activity.searchPanel.setVisibility(View.VISIBLE);
		} else {
			activity.searchPanel.setVisibility(View.GONE);
		}
	}
}
