package com.tencent.mm.sdk.openapi;

import android.content.Context;

/**
 * Stand-in for the WeChat share SDK's API object (com.tencent.mm.sdk.openapi).
 * No WeChat is installed here: registering fails, the supported API level is 0
 * and every send fails, so no share is ever reported.
 */
public class e {

	private Context context;

	e(Context context) {
		this.context = context;
	}

	/** Registers the app with WeChat; there is none to register with. */
	public boolean a(String appId) {
		return false;
	}

	/** Supported API level of the installed WeChat: 0, none installed. */
	public int b() {
		return 0;
	}

	/** Sends the request to WeChat; nothing to send it to. */
	public boolean a(j req) {
		return false;
	}

	/** Detaches the API from its context. */
	public void a() {
		context = null;
	}
}
