/*
 * TextMessage that adds a url string, set through its setter.
 */
package com.brinofen.phone.core.voice.model.message;

public class AudioMessage extends TextMessage {

	private String url;
	
	public void setUrl(String url) {
		this.url = url;
	}
}
