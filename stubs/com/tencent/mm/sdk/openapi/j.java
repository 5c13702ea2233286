package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat share SDK's send-message request (com.tencent.mm.sdk.openapi).
 */
public class j {

	/** Transaction: unique key of the request. */
	public String a;

	/** The message to share. */
	public WXMediaMessage b;

	/** Scene: 0 chat, 1 timeline. */
	public int c;
}
