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
		activity.layoutWipeUp
				.setBackgroundResource(R.drawable.button_selected_style);
		activity.imageWipeUp.startAnimation(activity.wipeUpAnimation);
		CreateActivity.defaultFilterId = "6";
		activity.applyCategory();
	}

}
