/*
 * Formats a millisecond timestamp as month, day and 24-hour time using one static formatter shared
 * by all callers.
 */
package com.norrevan.mengcall.e;

import java.text.SimpleDateFormat;

public class DateFormatUtil {

	private static final SimpleDateFormat formatter = new SimpleDateFormat(
			"MM月dd日 HH:mm:ss");

	public static String formatTime(long time) {

		String result = null;
		try {
			// The long is boxed to a Number, which SimpleDateFormat treats as milliseconds since
			// the epoch.
			result = formatter.format(time);
		} catch (NumberFormatException e) {

		}
		return result;
	}

}
