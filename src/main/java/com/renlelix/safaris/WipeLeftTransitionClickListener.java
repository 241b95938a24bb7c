package com.renlelix.safaris;

import android.view.View;

/**
 * Highlights the wipe-left tile (transition 4) after clearing the previous selection;
 * selectedTransitionId is set before showDoneCancelLinks runs.
 */
class WipeLeftTransitionClickListener implements View.OnClickListener {

	final TransitionsActivity activity;

	WipeLeftTransitionClickListener(TransitionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.clearSelection();
		activity.layoutWipeLeft
				.setBackgroundResource(R.drawable.button_selected_style);
		activity.imageWipeLeft.startAnimation(activity.wipeLeftAnimation);
		CreateActivity.selectedTransitionId = "4";
		activity.showDoneCancelLinks();
	}

}
