/*
 * When the theme switch animation ends, it saves a valid theme index and restarts MainActivity so
 * that BaseThemeActivity applies the new theme. An invalid index instead hides the splash and
 * posts a toast.
 */
package com.norrevan.mengcall.activity;

import android.content.Intent;
import android.view.animation.Animation;

import com.norrevan.mengcall.e.PreferenceUtil;

class ThemeSwitchAnimationListener implements Animation.AnimationListener {
	final MainActivity activity;
	final int themeIndex;

	ThemeSwitchAnimationListener(MainActivity activity, int themeIndex) {
		this.activity = activity;
		this.themeIndex = themeIndex;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// A valid index lies in 0..themes.length-1, which is 0 to 8 with nine themes.
		if (themeIndex >= 0 && themeIndex < BaseThemeActivity.themes.length) {
			PreferenceUtil.putInt(activity, "current_theme",
					themeIndex);
			// The activity finishes and a new MainActivity starts without a transition, because
			// BaseThemeActivity applies the saved theme only in onCreate.
			activity.finish();
			Intent intent = new Intent(activity, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			activity.startActivity(intent);
		} else {
			activity.hideSplash();
			activity.handler.post(new ThemeNotFoundToast(this));
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
