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
		activity.category1Button
				.setBackgroundResource(R.drawable.button_selected_style);
		activity.indicator1.startAnimation(activity.anim1);
		CreateVideoActivity.defaultFilterId = "1";
		activity.applyCategory();
	}

}
