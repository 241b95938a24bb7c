package com.renlelix.safaris;

import android.view.View;

/**
 * Highlights category 3 after clearing the previous selection; defaultFilterId is set before
 * applyCategory runs.
 */
class Category3ClickListener implements View.OnClickListener {

	final TransitionsActivity activity;

	Category3ClickListener(TransitionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.clearSelection();
		activity.layoutZoomOut
				.setBackgroundResource(R.drawable.button_selected_style);
		activity.imageZoomOut.startAnimation(activity.zoomOutAnimation);
		CreateActivity.defaultFilterId = "3";
		activity.applyCategory();
	}

}
