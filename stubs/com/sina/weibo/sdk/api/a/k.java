package com.sina.weibo.sdk.api.a;

import android.content.Context;

/**
 * Stand-in for the Weibo share SDK's API factory (com.sina.weibo.sdk.api.a).
 * The API it gives reads share responses from an intent's int extra h.EXTRA_ERRCODE
 * ("weibo_resp_errcode", 0 = success); see h.
 */
public class k {

	public static h a(Context context, String appKey) {
		return new h();
	}
}
