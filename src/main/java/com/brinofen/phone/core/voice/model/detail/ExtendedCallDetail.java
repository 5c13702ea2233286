/*
 * CallDetail adding an int priority, which defaults to 0, and a note string.
 */
package com.brinofen.phone.core.voice.model.detail;

public class ExtendedCallDetail extends CallDetail {

	private int priority;

	private String note;
	
	public void setPriority(int priority) {
		this.priority = priority;
	}
	
	public void setNote(String note) {
		this.note = note;
	}
}
