package com.sina.weibo.sdk.api.a;

import android.content.Intent;

/**
 * Stand-in for the Weibo share SDK's API object (com.sina.weibo.sdk.api.a).
 * No Weibo app is installed here, so nothing is registered or shared. A share response
 * comes back as an intent whose int extra EXTRA_ERRCODE ("weibo_resp_errcode") holds the
 * response's error code (0 = success); an intent without it carries no response.
 */
public class h {

	public static final String EXTRA_ERRCODE = "weibo_resp_errcode";

	/** Whether the Weibo app is installed: not here. */
	public boolean a() {
		return false;
	}

	/** Registers the app with Weibo; there is none to register with. */
	public boolean a(g app) {
		return false;
	}

	/** Hands the response the intent carries to handler; false when it carries none. */
	public boolean a(Intent intent, e handler) {
		if (intent == null || !intent.hasExtra(EXTRA_ERRCODE)) {
			return false;
		}
		d response = new d();
		response.b = intent.getIntExtra(EXTRA_ERRCODE, -1);
		handler.a(response);
		return true;
	}
}
