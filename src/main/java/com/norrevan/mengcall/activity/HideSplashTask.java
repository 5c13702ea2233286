/*
 * Runnable that only calls MainActivity.hideSplash, so the call can be posted or scheduled.
 */
package com.norrevan.mengcall.activity;

class HideSplashTask implements Runnable {
	final MainActivity activity;

	HideSplashTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.hideSplash();
	}
}
