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
		activity.layoutWipeDown
				.setBackgroundResource(R.drawable.button_selected_style);
		activity.imageWipeDown.startAnimation(activity.wipeDownAnimation);
		CreateActivity.defaultFilterId = "7";
			activity.applyCategory();

	}

}
