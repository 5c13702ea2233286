/*
 * Detail model with title, subtitle, caption and footer strings, each written through a setter;
 * FullDetail extends it without adding fields.
 */
package com.brinofen.phone.core.voice.model.detail;

public class BasicDetail extends DetailBase {

	private String title;

	private String subtitle;

	private String caption;

	private String footer;

	public BasicDetail() {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	
	public void setCaption(String caption) {
		this.caption = caption;
	}
	
	public void setFooter(String footer) {
		this.footer = footer;
	}
	
}
