/*
 * Message response holding one text string; AudioMessage, LocationMessage and the list messages
 * build on it.
 */
package com.brinofen.phone.core.voice.model.message;

import com.brinofen.phone.core.voice.model.BaseResponse;

public class TextMessage extends BaseResponse {

	private String text;
	
	public String getText() {
		return this.text;
	}
	
	public void setText(String text) {
		this.text = text;
	}
	
}
