package com.renlelix.safaris;

import android.view.View;

/**
 * Highlights the zoom-in tile (transition 2) after clearing the previous selection;
 * selectedTransitionId is set before showDoneCancelLinks runs.
 */
class ZoomInTransitionClickListener implements View.OnClickListener {

	final TransitionsActivity activity;

	ZoomInTransitionClickListener(TransitionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.clearSelection();
		activity.layoutZoomIn
				.setBackgroundResource(R.drawable.button_selected_style);
		activity.imageZoomIn.startAnimation(activity.zoomInAnimation);
		CreateActivity.selectedTransitionId = "2";
		activity.showDoneCancelLinks();
	}

}
