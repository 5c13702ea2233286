package com.sina.weibo.sdk.api.a;

/**
 * Stand-in for the Weibo share SDK's app-registration callback (com.sina.weibo.sdk.api.a).
 */
public interface g {
}
