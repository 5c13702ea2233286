/*
 * Broadcast receiver that calls MainActivity.saveTheme when an intent with the action
 * "mc.intent.action.UNLOCK_BY_WX" arrives; any other action is ignored.
 */
package com.norrevan.mengcall.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UnlockReceiver extends BroadcastReceiver {
	final MainActivity activity;

	UnlockReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("mc.intent.action.UNLOCK_BY_WX"
				.equals(intent.getAction())) {
			activity.saveTheme();
		}
	}
}
