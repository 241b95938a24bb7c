package com.renlelix.safaris;

import android.view.View;

/**
 * Highlights category 4 after clearing the previous selection; defaultFilterId is set before
 * applyCategory runs.
 */
class Category4ClickListener implements View.OnClickListener {

	final TransitionsActivity activity;

	Category4ClickListener(TransitionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.clearSelection();
		activity.layoutWipeLeft
				.setBackgroundResource(R.drawable.button_selected_style);
		activity.imageWipeLeft.startAnimation(activity.wipeLeftAnimation);
		CreateActivity.defaultFilterId = "4";
		activity.applyCategory();
	}

}
