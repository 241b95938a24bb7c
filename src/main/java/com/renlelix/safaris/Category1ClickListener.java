package com.renlelix.safaris;

import android.view.View;

/**
 * Highlights category 1 after clearing the previous selection; defaultFilterId is set before
 * applyCategory runs.
 */
class Category1ClickListener implements View.OnClickListener {

	final TransitionsActivity activity;

	Category1ClickListener(TransitionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.clearSelection();
		activity.layoutCrossfade
				.setBackgroundResource(R.drawable.button_selected_style);
		activity.imageCrossfade.startAnimation(activity.crossfadeAnimation);
		CreateActivity.defaultFilterId = "1";
		activity.applyCategory();
	}

}
