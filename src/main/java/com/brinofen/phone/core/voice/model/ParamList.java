/*
 * Ordered list of string key/value pairs kept in two parallel ArrayLists, where the value at index
 * i belongs to the key at index i; each add and remove changes both lists together to keep them
 * aligned. Duplicate keys are allowed, and key lookups return the first match. An optional tag
 * string rides along untouched.
 */
package com.brinofen.phone.core.voice.model;

import android.text.TextUtils;

import java.util.ArrayList;

public class ParamList {

	private ArrayList keys = new ArrayList();
	private ArrayList values = new ArrayList();
	private String tag = null;
	
	/**
	 * contains and then indexOf scan the list twice; the result is the first matching index or -1.
	 */
	private int indexOfKey(String key) {
		if (keys.contains(key))
			return keys.indexOf(key);
		
		return -1;
	}
	
	public int size() {
		return this.keys.size();
	}
	
	public String getKey(int index) {
		if (index >= 0 && index < keys.size())
			return (String) this.keys.get(index);
		// An out-of-range index gives an empty string here, while getValue gives null.
		return "";
	}
	
	public void remove(String key) {
		// With duplicate keys only the first occurrence and its value are removed.
		int index = this.keys.indexOf(key);
		if (index >= 0) {
			this.keys.remove(index);
			this.values.remove(index);
		}
	}
	
	public void addInt(String key, int value) {
		this.keys.add(key);
		this.values.add(String.valueOf(value));
	}
	
	public void addLong(String key, long value) {
		this.keys.add(key);
		this.values.add(String.valueOf(value));
	}
	
	public void addString(String key, String value) {
		// A null or empty key or value is dropped silently, unlike addInt and addLong, which
		// always append.
		if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
			return;
		}
		
		this.keys.add(key);
		this.values.add(value);
	}
	
	public String getTag() {
		return tag;
	}
	
	public String getValue(int index) {
		if (index >= 0 && index < keys.size()) {
			return (String) this.values.get(index);
		}
		
		return null;
	}
	
	public String findValue(String key) {
		int index = indexOfKey(key);
		if (index >= 0 && index < keys.size()) {
			return (String) this.values.get(index);
		}
		
		return null;
	}
	
	public void clear() {
		keys.clear();
		values.clear();
	}
	
	public void setTag(String tag) {
		this.tag = tag;
	}
}
