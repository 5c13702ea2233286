/*
 * Adds a note, an untyped list of items and a raw contact id to the inherited name and number.
 */
package com.norrevan.mengcall.d;

import java.util.ArrayList;
import java.util.List;

public class ContactNote extends ContactInfo {

	public String note;
	public List items = new ArrayList();
	public long rawContactId;
}
