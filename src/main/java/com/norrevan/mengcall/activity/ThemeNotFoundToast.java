/*
 * Shows a short toast on the activity of the ThemeSwitchAnimationListener, which posts it when the
 * chosen theme index is out of range.
 */
package com.norrevan.mengcall.activity;

import android.widget.Toast;

class ThemeNotFoundToast implements Runnable {
	final ThemeSwitchAnimationListener parent;

	ThemeNotFoundToast(ThemeSwitchAnimationListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		Toast.makeText(parent.activity, "没有此主题", Toast.LENGTH_SHORT).show();
	}
}
