/*
 * Detail model holding a label and a hint string, both null until set.
 */
package com.brinofen.phone.core.voice.model.detail;

public class LabelDetail extends DetailBase {

	private String label = null;

	private String hint;

	public LabelDetail() {
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}
	
}
