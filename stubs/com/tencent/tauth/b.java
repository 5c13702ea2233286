package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's share listener (com.tencent.tauth).
 */
public interface b {

	/** Cancelled. */
	void a();

	/** Failed. */
	void a(d error);

	/** Done. */
	void a(Object response);
}
