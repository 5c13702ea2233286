/*
 * BasicDetail subclass that adds no fields and no behaviour.
 */
package com.brinofen.phone.core.voice.model.detail;

public class FullDetail extends BasicDetail {

	public FullDetail() {
	}

}
