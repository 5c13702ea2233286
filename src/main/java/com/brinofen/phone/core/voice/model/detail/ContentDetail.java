/*
 * Detail model carrying a single content string set through its setter.
 */
package com.brinofen.phone.core.voice.model.detail;

public class ContentDetail extends DetailBase {

	private String content;

	public void setContent(String content) {
		this.content = content;
	}
}
