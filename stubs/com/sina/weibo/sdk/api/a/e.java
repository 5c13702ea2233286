package com.sina.weibo.sdk.api.a;

/**
 * Stand-in for the Weibo share SDK's response handler (com.sina.weibo.sdk.api.a).
 */
public interface e {

	void a(d response);
}
