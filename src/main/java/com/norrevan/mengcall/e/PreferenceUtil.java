/*
 * Stores and reads int and boolean values by key for any caller. Each put opens the editor, sets
 * one value and commits before returning, so a get that follows sees the new value.
 */
package com.norrevan.mengcall.e;

import android.content.Context;

/**
 * All values share the private preferences file "mc".
 */
public class PreferenceUtil {

	public static void putInt(Context context, String key, int value) {
		// commit writes synchronously on the calling thread, unlike apply.
		context.getSharedPreferences("mc", Context.MODE_PRIVATE).edit().putInt(key, value)
				.commit();
	}

	public static int getInt(Context context, String key, int defValue) {
		// Returns defValue when the key is absent. If the key holds a value of another type,
		// SharedPreferences throws ClassCastException.
		return context.getSharedPreferences("mc", Context.MODE_PRIVATE).getInt(key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		context.getSharedPreferences("mc", Context.MODE_PRIVATE).edit().putBoolean(key, value)
				.commit();
	}

	public static boolean getBoolean(Context context, String key,
			boolean defValue) {
		return context.getSharedPreferences("mc", Context.MODE_PRIVATE).getBoolean(key, defValue);
	}
}
