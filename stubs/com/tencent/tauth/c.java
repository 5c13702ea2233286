package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the QQ SDK's entry object (com.tencent.tauth).
 * No QQ is installed here, so every share fails and is reported to the listener as an error.
 */
public class c {

	public static c a(String appId, Context context) {
		return new c();
	}

	/** Shares to QQ zone: reports failure, there is no QQ to share with. */
	public void a(Activity activity, Bundle params, b listener) {
		listener.a(new d(-1, "QQ is not installed"));
	}
}
