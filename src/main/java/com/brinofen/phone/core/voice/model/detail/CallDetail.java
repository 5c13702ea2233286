/*
 * Detail model for a record with title, author, source, tags, summary, category and id strings, a
 * published flag and a long duration, all written through setters with no getters. The id can also
 * be given at construction.
 */
package com.brinofen.phone.core.voice.model.detail;

public class CallDetail extends DetailBase {

	private String title;

	private String author;

	private String source;

	private String tags;

	/**
	 * Defaults to false, and duration to 0, until their setters run.
	 */
	private boolean published;

	private long duration;

	private String summary;

	private String category;

	private String id;

	public CallDetail() {
	}

	public CallDetail(String id) {
		this.id = id;
	}
	
	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setPublished(boolean published) {
		this.published = published;
	}
	
	public void setSummary(String summary) {
		this.summary = summary;
	}
	
	public void setCategory(String category) {
		this.category = category;
	}

	public void setAuthor(String author) {
		this.author = author;
	}
	
	public void setSource(String source) {
		this.source = source;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}
	
	public void setId(String id) {
		this.id = id;
	}
}
