/*
 * Detail model for a link with title, url, image, description and type strings, each set through
 * its own setter and none readable from this class.
 */
package com.brinofen.phone.core.voice.model.detail;

public class LinkDetail extends DetailBase {

	private String title;

	private String url;

	private String image;

	private String description;

	private String type;

	public LinkDetail() {
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	
	public void setImage(String image) {
		this.image = image;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}

	public void setType(String type) {
		this.type = type;
	}
}
