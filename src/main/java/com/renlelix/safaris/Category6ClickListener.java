package com.renlelix.safaris;

import android.view.View;

/**
 * Highlights category 6 after clearing the previous selection; defaultFilterId is set before
 * applyCategory runs.
 */
class Category6ClickListener implements View.OnClickListener {

	final TransitionsActivity activity;

	Category6ClickListener(TransitionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.clearSelection();
		activity.category6Button
				.setBackgroundResource(R.drawable.button_selected_style);
		activity.indicator6.startAnimation(activity.anim6);
		CreateVideoActivity.defaultFilterId = "6";
		activity.applyCategory();
	}

}
