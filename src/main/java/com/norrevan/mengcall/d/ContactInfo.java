/*
 * Holds a contact's name and number, and is Serializable so that it and its subclasses can be
 * serialized.
 */
package com.norrevan.mengcall.d;

import java.io.Serializable;

public class ContactInfo implements Serializable {

	public String name;
	public String number;
}
