package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat share SDK's WXMediaMessage (com.tencent.mm.sdk.openapi).
 */
public class WXMediaMessage {

	public String title;

	public String description;

	public WXWebpageObject mediaObject;

	public byte[] thumbData;
}
