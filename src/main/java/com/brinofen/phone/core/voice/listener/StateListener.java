/*
 * Callback interface for a start, a failure and DetailBase changes; onDetailUpdate gets a detail
 * without any VoiceResult.
 */
package com.brinofen.phone.core.voice.listener;

import com.brinofen.phone.core.voice.model.VoiceResult;
import com.brinofen.phone.core.voice.model.detail.DetailBase;

public interface StateListener {

	public void onStart(VoiceResult result);
	
	public void onDetailChange(VoiceResult result, DetailBase detail);
	
	public void onFailure(VoiceResult result, String message);
	
	public void onDetailUpdate(DetailBase message);
}
