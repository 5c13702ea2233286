package com.norrevan.mengcall.e;

import android.content.Context;

import java.util.HashMap;

/**
 * Each method forwards its arguments unchanged. Overloads with the same name are told apart only
 * by parameter type.
 */
public class AnalyticsUtil {

	public static void onResume(Context context) {
		com.c.a.f.b(context);
	}

	public static void onEvent(Context context, String id_) {
		com.c.a.f.a(context, id_);
	}

	public static void onEvent(Context context, String id_, HashMap map_) {
		com.c.a.f.a(context, id_, map_);
	}

	public static void onPageStart(String pagename) {
		com.c.a.f.a(pagename);
	}

	public static void setDebugMode(boolean isDebug) {
		com.c.a.f.a(isDebug);
	}

	public static void onPause(Context context) {
		com.c.a.f.a(context);
	}

	public static void onPageEnd(String pagename) {
		com.c.a.f.b(pagename);
	}
}
