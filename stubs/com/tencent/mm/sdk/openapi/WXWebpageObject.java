package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat share SDK's WXWebpageObject (com.tencent.mm.sdk.openapi): a web page to share.
 */
public class WXWebpageObject {

	public String webpageUrl;

	public WXWebpageObject(String url) {
		webpageUrl = url;
	}
}
