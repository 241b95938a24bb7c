package com.renlelix.safaris;

import android.view.View;

/**
 * Highlights category 7 after clearing the previous selection; defaultFilterId is set before
 * applyCategory runs.
 */
class Category7ClickListener implements View.OnClickListener {

	final TransitionsActivity activity;

	Category7ClickListener(TransitionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.clearSelection();
		activity.category7Button
				.setBackgroundResource(R.drawable.button_selected_style);
		activity.indicator7.startAnimation(activity.anim7);
		CreateVideoActivity.defaultFilterId = "7";
			activity.applyCategory();

	}

}
