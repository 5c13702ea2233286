/*
 * Dialog click listener that hands the confirming click to the MainActivity it holds, which does
 * the WeChat share; the dialog itself is left alone.
 */
package com.norrevan.mengcall.activity;

import android.content.DialogInterface;

class WeChatShareConfirmListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	WeChatShareConfirmListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog,
			int which) {
		// Ignores which. Every button shares with argument 0.
		activity.shareToWeChat(0);
	}
}
