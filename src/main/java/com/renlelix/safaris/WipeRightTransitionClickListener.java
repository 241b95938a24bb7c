package com.renlelix.safaris;

import android.view.View;

/**
 * Highlights the wipe-right tile (transition 5) after clearing the previous selection;
 * selectedTransitionId is set before showDoneCancelLinks runs.
 */
class WipeRightTransitionClickListener implements View.OnClickListener {

	final TransitionsActivity activity;

	WipeRightTransitionClickListener(TransitionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.clearSelection();
		activity.layoutWipeRight
				.setBackgroundResource(R.drawable.button_selected_style);
		activity.imageWipeRight.startAnimation(activity.wipeRightAnimation);
		CreateActivity.selectedTransitionId = "5";
		activity.showDoneCancelLinks();
	}

}
