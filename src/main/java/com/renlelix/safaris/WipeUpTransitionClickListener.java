package com.renlelix.safaris;

import android.view.View;

/**
 * Highlights the wipe-up tile (transition 6) after clearing the previous selection;
 * selectedTransitionId is set before showDoneCancelLinks runs.
 */
class WipeUpTransitionClickListener implements View.OnClickListener {

	final TransitionsActivity activity;

	WipeUpTransitionClickListener(TransitionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.clearSelection();
		activity.layoutWipeUp
				.setBackgroundResource(R.drawable.button_selected_style);
		activity.imageWipeUp.startAnimation(activity.wipeUpAnimation);
		CreateActivity.selectedTransitionId = "6";
		activity.showDoneCancelLinks();
	}

}
