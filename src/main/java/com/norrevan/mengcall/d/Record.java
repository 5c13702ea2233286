/*
 * Mutable bean with a text, a label and a count. The strings start as null and the count starts at
 * 0 until set. Unlike the contact classes it is not Serializable.
 */
package com.norrevan.mengcall.d;

public class Record {
	private String text;
	private String label;
	private int count;

	public String getText() {
		return text;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getCount() {
		return count;
	}

}
