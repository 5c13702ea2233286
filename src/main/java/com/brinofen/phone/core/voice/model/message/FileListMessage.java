/*
 * TextMessage that adds an array of file strings.
 */
package com.brinofen.phone.core.voice.model.message;

public class FileListMessage extends TextMessage {

	private String[] files;
	
	public void setFiles(String[] files) {
		this.files = files;
	}
}
