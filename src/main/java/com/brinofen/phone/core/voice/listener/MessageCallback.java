/*
 * Callback interface that delivers incoming TextMessage objects and the outcomes of text, list and
 * file requests, each paired with a VoiceResult carrying the code and message.
 */
package com.brinofen.phone.core.voice.listener;

import com.brinofen.phone.core.voice.model.VoiceResult;
import com.brinofen.phone.core.voice.model.message.TextMessage;

import java.util.List;

public interface MessageCallback {

	public void onMessage(TextMessage message);
	
	public void onTextResult(VoiceResult result, String data);

	/**
	 * The list is a raw List, so the compiler does not check the element type.
	 */
	public void onListResult(VoiceResult result, List list);
	
	public void onFileResult(VoiceResult result, String data);
	
	public void onFileListResult(VoiceResult result, List list);
	
	public void onError(VoiceResult result, String message);
	
	public void onProgress(VoiceResult result, String progress);
	
	public void onCancel(VoiceResult result, String message);
}
