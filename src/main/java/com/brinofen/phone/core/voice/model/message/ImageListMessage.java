/*
 * TextMessage that adds an array of image strings.
 */
package com.brinofen.phone.core.voice.model.message;

public class ImageListMessage extends TextMessage {

	private String[] images;
	
	public void setImages(String[] images) {
		this.images = images;
	}
}
