/*
 * Shows short messages through a single Toast reused across calls, so a new message replaces the
 * visible one instead of queuing behind it.
 */
package com.norrevan.mengcall.e;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {

	/**
	 * Created from the context of the first call and kept for every later call.
	 */
	private static Toast toast = null;

	public static void show(Context context, String text) {
		show(context, text, Toast.LENGTH_SHORT);
	}

	public static void show(Context context, String text, int duration) {
		// Null or empty text is ignored and nothing is shown.
		if (!TextUtils.isEmpty(text)) {
			if (toast == null) {
				toast = Toast.makeText(context, text, duration);
			}

			toast.setDuration(duration);
			toast.setText(text);
			toast.show();
		}
	}
}
