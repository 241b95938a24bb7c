package com.renlelix.safaris;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the zoom-in name when the animation starts; end and repeat do nothing.
 */
class ZoomInAnimationListener implements Animation.AnimationListener {

	final TransitionsActivity activity;

	ZoomInAnimationListener(TransitionsActivity activity) {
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
		activity.nameZoomIn.setVisibility(View.GONE);
	}
}
