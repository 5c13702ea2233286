/*
 * Keeps one int flag per code in PreferenceUtil. The key is "themelock_flag" followed by the code,
 * so code 5 uses "themelock_flag5".
 */
package com.norrevan.mengcall.e;

import android.content.Context;

public class ThemeLockUtil {
	public static String buildKey(String suffix) {
		return String.format("%s%s", "themelock_flag", suffix);
	}

	public static void setFlag(Context context, int code) {
		String key = buildKey(String.valueOf(code));
		// Stores the negated code, so after setFlag(ctx, 5) getFlag returns -5.
		PreferenceUtil.putInt(context, key, -code);
	}

	public static int getFlag(Context context, int code) {
		String key = buildKey(String.valueOf(code));
		// Returns -1 when the flag was never set for this code.
		return PreferenceUtil.getInt(context, key, -1);
	}
}
