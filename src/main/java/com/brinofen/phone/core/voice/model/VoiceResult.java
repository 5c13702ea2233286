/*
 * Response built from an int code, stored as its decimal string.
 */
package com.brinofen.phone.core.voice.model;

public class VoiceResult extends BaseResponse {

	public VoiceResult() {}
	
	public VoiceResult(int code, String message) {
		// For example, VoiceResult(0, m) stores "0", which isError reads as success.
		this.code = String.valueOf(code);
		this.message = message;
	}
	
}
