package com.renlelix.safaris;

import android.view.View;

class ResetFilterClickListener implements View.OnClickListener {

	final TransitionsActivity activity;

	ResetFilterClickListener(TransitionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Copied before clearSelection runs, so the default keeps the filter selected at click
		// time.
		CreateActivity.defaultFilterId = activity.selectedTransition;
		activity.clearSelection();
		activity.refreshFilters();
	}

}
