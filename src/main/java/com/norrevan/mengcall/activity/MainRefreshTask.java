package com.norrevan.mengcall.activity;

class MainRefreshTask implements Runnable {
	final MainActivity activity;

	MainRefreshTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Only hides the splash when run.
		activity.hideSplash();
	}
}
