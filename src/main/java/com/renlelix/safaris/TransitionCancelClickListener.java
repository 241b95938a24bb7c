package com.renlelix.safaris;

import android.view.View;

class TransitionCancelClickListener implements View.OnClickListener {

	final TransitionsActivity activity;

	TransitionCancelClickListener(TransitionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Copied before clearSelection runs, so the default keeps the transition selected at click
		// time.
		CreateActivity.selectedTransitionId = activity.selectedTransition;
		activity.clearSelection();
		activity.hideDoneCancelLinks();
	}

}
