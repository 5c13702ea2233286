/*
 * Static wrappers that pass each call unchanged to the Umeng MobclickAgent, so callers need no
 * direct dependency on it. The resume/pause pair should bracket the same context, and the page
 * start/end pair should bracket the same screen with the same page name.
 */
package com.norrevan.mengcall.e;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class AnalyticsUtil {

	public static void onResume(Context context) {
		MobclickAgent.onResume(context);
	}

	public static void onEvent(Context context, String eventId) {
		MobclickAgent.onEvent(context, eventId);
	}

	/**
	 * The untyped map is passed to the agent as the event's attributes.
	 */
	public static void onEvent(Context context, String eventId, HashMap map) {
		MobclickAgent.onEvent(context, eventId, map);
	}

	public static void onPageStart(String pagename) {
		MobclickAgent.onPageStart(pagename);
	}

	public static void setDebugMode(boolean isDebug) {
		MobclickAgent.setDebugMode(isDebug);
	}

	public static void onPause(Context context) {
		MobclickAgent.onPause(context);
	}

	public static void onPageEnd(String pagename) {
		MobclickAgent.onPageEnd(pagename);
	}
}
