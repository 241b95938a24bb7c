package com.renlelix.safaris;

import android.view.View;

/**
 * Highlights category 5 after clearing the previous selection; defaultFilterId is set before
 * applyCategory runs.
 */
class Category5ClickListener implements View.OnClickListener {

	final TransitionsActivity activity;

	Category5ClickListener(TransitionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.clearSelection();
		activity.layoutWipeRight
				.setBackgroundResource(R.drawable.button_selected_style);
		activity.imageWipeRight.startAnimation(activity.wipeRightAnimation);
		CreateActivity.defaultFilterId = "5";
		activity.applyCategory();
	}

}
