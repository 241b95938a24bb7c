/*
 * Delegates each click to the held activity's saveVideo, reading no fields and doing no validation
 * itself.
 */
package com.renlelix.safaris;

import android.view.View;

/**
 * Done button of the edit-moment screen.
 */
class VideoEditClickListener implements View.OnClickListener {
	final EditVideoActivity activity;
	
	VideoEditClickListener(EditVideoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.saveVideo();
	}
}
