package com.renlelix.safaris;

import android.view.View;

/**
 * Highlights the wipe-down tile (transition 7) after clearing the previous selection;
 * selectedTransitionId is set before showDoneCancelLinks runs.
 */
class WipeDownTransitionClickListener implements View.OnClickListener {

	final TransitionsActivity activity;

	WipeDownTransitionClickListener(TransitionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.clearSelection();
		activity.layoutWipeDown
				.setBackgroundResource(R.drawable.button_selected_style);
		activity.imageWipeDown.startAnimation(activity.wipeDownAnimation);
		CreateActivity.selectedTransitionId = "7";
		activity.showDoneCancelLinks();

	}

}
