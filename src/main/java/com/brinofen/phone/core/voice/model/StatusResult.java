/*
 * Response that exposes a label, an id and an active flag read-only; nothing in this class sets
 * them.
 */
package com.brinofen.phone.core.voice.model;

public class StatusResult extends BaseResponse {

	private String label;

	private String id;

	private boolean active;

	public boolean isActive() {
		return this.active;
	}

	public String getLabel() {
		return this.label;
	}

	public String getId() {
		return this.id;
	}

}
