package com.renlelix.safaris;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the wipe-right name as soon as the animation starts, not when it ends; end and repeat do nothing.
 */
class WipeRightAnimationListener implements Animation.AnimationListener {

	final TransitionsActivity activity;

	WipeRightAnimationListener(TransitionsActivity activity) {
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
		activity.nameWipeRight.setVisibility(View.GONE);

	}
}
