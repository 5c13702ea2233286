/*
 * TextMessage adding a label and a Point location, both set through setters.
 */
package com.brinofen.phone.core.voice.model.message;

public class LocationMessage extends TextMessage {

	private String label;

	private Point location;
	
	public void setLocation(Point location) {
		this.location = location;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}
}
