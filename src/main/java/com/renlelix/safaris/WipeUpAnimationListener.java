package com.renlelix.safaris;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the wipe-up name as soon as the animation starts, not when it ends; end and repeat do nothing.
 */
class WipeUpAnimationListener implements Animation.AnimationListener {

	final TransitionsActivity activity;

	WipeUpAnimationListener(TransitionsActivity activity) {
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
		activity.nameWipeUp.setVisibility(View.GONE);

	}
}
