package com.renlelix.safaris;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the crossfade name when the animation starts; end and repeat do nothing.
 */
class CrossfadeAnimationListener implements Animation.AnimationListener {

	final TransitionsActivity activity;

	CrossfadeAnimationListener(TransitionsActivity activity) {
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
		activity.nameCrossfade.setVisibility(View.GONE);
	}
}
