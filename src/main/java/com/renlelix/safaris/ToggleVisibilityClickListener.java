/*
 * Click handler that flips the activity's grid holder between shown and gone. An INVISIBLE holder
 * counts as shown and becomes GONE.
 */
package com.renlelix.safaris;

import android.view.View;

class ToggleVisibilityClickListener implements View.OnClickListener {

	final TravelMapActivity activity;

	ToggleVisibilityClickListener(TravelMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.gridHolder.getVisibility() == View.GONE) {
			activity.gridHolder.setVisibility(View.VISIBLE);
		} else {
			activity.gridHolder.setVisibility(View.GONE);
		}
	}
}
