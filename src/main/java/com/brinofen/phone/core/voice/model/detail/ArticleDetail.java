/*
 * Article detail model whose title, body, cover, footer, id and thumbnail strings are written
 * through setters and have no getters.
 */
package com.brinofen.phone.core.voice.model.detail;

public class ArticleDetail extends DetailBase {

	private String title;

	private String body;

	private String cover;

	private String footer;

	private String id;
	private String thumbnail;
	private String status;

	public ArticleDetail() {
		// Status has no setter in this class, so it keeps "0" after construction.
		status = "0";
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setBody(String body) {
		this.body = body;
	}
	
	public void setFooter(String footer) {
		this.footer = footer;
	}
	
	public void setCover(String cover) {
		this.cover = cover;
	}
	
	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public void setId(String id) {
		this.id = id;
	}
}
