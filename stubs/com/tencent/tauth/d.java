package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's error (com.tencent.tauth).
 */
public class d {

	public final int code;

	public final String message;

	public d(int code, String message) {
		this.code = code;
		this.message = message;
	}
}
