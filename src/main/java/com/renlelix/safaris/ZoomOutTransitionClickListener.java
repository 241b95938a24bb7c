package com.renlelix.safaris;

import android.view.View;

/**
 * Highlights the zoom-out tile (transition 3) after clearing the previous selection;
 * selectedTransitionId is set before showDoneCancelLinks runs.
 */
class ZoomOutTransitionClickListener implements View.OnClickListener {

	final TransitionsActivity activity;

	ZoomOutTransitionClickListener(TransitionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.clearSelection();
		activity.layoutZoomOut
				.setBackgroundResource(R.drawable.button_selected_style);
		activity.imageZoomOut.startAnimation(activity.zoomOutAnimation);
		CreateActivity.selectedTransitionId = "3";
		activity.showDoneCancelLinks();
	}

}
