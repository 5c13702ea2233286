package com.sina.weibo.sdk.api.a;

/**
 * Stand-in for the Weibo share SDK's share response (com.sina.weibo.sdk.api.a).
 */
public class d {

	/** Error code: 0 success. */
	public int b;
}
