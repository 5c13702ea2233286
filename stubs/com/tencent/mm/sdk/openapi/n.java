package com.tencent.mm.sdk.openapi;

import android.content.Context;

/**
 * Stand-in for the WeChat share SDK's API factory (com.tencent.mm.sdk.openapi).
 * No WeChat is installed here, so the API it gives never shares anything.
 */
public class n {

	/** Gives the API for appId; checkSignature is not used here. */
	public static e a(Context context, String appId, boolean checkSignature) {
		return new e(context);
	}
}
