/*
 * Both log overloads have empty bodies, so every message passed in is dropped.
 */
package com.norrevan.mengcall.e;

public class LogUtil {

	// Logging is disabled.
	public static void log(String key, String msg) {
	}

	public static void log(String msg) {
	}

}
