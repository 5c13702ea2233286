/*
 * When the splash hide animation ends, it clears the animation from the splash view, removes the
 * view from layout with GONE, and then shows the first-open guide.
 */
package com.norrevan.mengcall.activity;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
	final MainActivity activity;

	HideAnimationListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.splashView.clearAnimation();
		activity.splashView.setVisibility(View.GONE);
		activity.showFirstOpenGuide();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
