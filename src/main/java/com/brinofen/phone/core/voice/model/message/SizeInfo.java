/*
 * Size response holding width and height as strings and a Point ratio.
 */
package com.brinofen.phone.core.voice.model.message;

import com.brinofen.phone.core.voice.model.BaseResponse;

public class SizeInfo extends BaseResponse {

	private String width;

	private String height;

	private Point ratio;
	
	public SizeInfo() {
		// Delegating here leaves width and height null while ratio still gets a new Point(1, 1).
		this(null, null);
	}
	
	public SizeInfo(String width, String height) {
		this.width = width;
		this.height = height;
		this.ratio = new Point(1, 1);
	}
	
	public void setRatio(Point ratio) {
		this.ratio = ratio;
	}
	
	public void setWidth(String width) {
		this.width = width;
	}
	
	public void setHeight(String height) {
		this.height = height;
	}
}
