package com.renlelix.safaris;

import android.view.View;

/**
 * Highlights the crossfade tile (transition 1) after clearing the previous selection;
 * selectedTransitionId is set before showDoneCancelLinks runs.
 */
class CrossfadeTransitionClickListener implements View.OnClickListener {

	final TransitionsActivity activity;

	CrossfadeTransitionClickListener(TransitionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.clearSelection();
		activity.layoutCrossfade
				.setBackgroundResource(R.drawable.button_selected_style);
		activity.imageCrossfade.startAnimation(activity.crossfadeAnimation);
		CreateActivity.selectedTransitionId = "1";
		activity.showDoneCancelLinks();
	}

}
