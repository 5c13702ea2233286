/*
 * Relays messages 1000 and 2000 to MainActivity.updateFragmentPage with the same code and ignores
 * other codes. The activity is held weakly, and nothing is relayed once it has been collected.
 */
package com.norrevan.mengcall.activity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class MainHandler extends Handler {
	WeakReference activityRef;

	public MainHandler(MainActivity activity) {
		this.activityRef = new WeakReference(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		MainActivity activity = (MainActivity) activityRef.get();

		if (activity != null) {
			switch (msg.what) {
			case 1000:
				activity.updateFragmentPage(1000);
				break;
			case 2000:
				activity.updateFragmentPage(2000);
				break;
			}
		}

		super.handleMessage(msg);
	}
}
