/*
 * Detail model holding one name and one value string, both null until their setters run.
 */
package com.brinofen.phone.core.voice.model.detail;

public class NameValueDetail extends DetailBase {

	private String name = null;

	private String value = null;

	public NameValueDetail() {
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
