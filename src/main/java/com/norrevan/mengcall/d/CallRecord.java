/*
 * Adds a call type code, a duration and a boxed date, which may be null, to the inherited name and
 * number.
 */
package com.norrevan.mengcall.d;

public class CallRecord extends ContactInfo {

	public int type;
	public long duration;
	public Long date;
}
