package com.renlelix.safaris;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the zoom-out name when the animation starts; end and repeat do nothing.
 */
class ZoomOutAnimationListener implements Animation.AnimationListener {

	final TransitionsActivity activity;

	ZoomOutAnimationListener(TransitionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.nameZoomOut.setVisibility(View.GONE);
	}
}
