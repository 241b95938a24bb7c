package com.renlelix.safaris;

import android.view.View;

/**
 * Highlights category 2 after clearing the previous selection; defaultFilterId is set before
 * applyCategory runs.
 */
class Category2ClickListener implements View.OnClickListener {

	final TransitionsActivity activity;

	Category2ClickListener(TransitionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.clearSelection();
		activity.layoutZoomIn
				.setBackgroundResource(R.drawable.button_selected_style);
		activity.imageZoomIn.startAnimation(activity.zoomInAnimation);
		CreateActivity.defaultFilterId = "2";
		activity.applyCategory();
	}

}
