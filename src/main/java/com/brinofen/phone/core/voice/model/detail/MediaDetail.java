/*
 * Detail model for a media item with title, album, artist and cover setters.
 */
package com.brinofen.phone.core.voice.model.detail;

public class MediaDetail extends DetailBase {

	private String title;

	private String album;

	private String artist;

	private String cover;

	/**
	 * Genre has no setter here, so it stays null after construction.
	 */
	private String genre;

	public MediaDetail() {
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setArtist(String artist) {
		this.artist = artist;
	}
	
	public void setAlbum(String album) {
		this.album = album;
	}
	
	public void setCover(String cover) {
		this.cover = cover;
	}
}
