/*
 * Callback pair that receives a VoiceResult on start and on stop.
 */
package com.brinofen.phone.core.voice.listener;

import com.brinofen.phone.core.voice.model.VoiceResult;

public interface LifecycleListener {

	public void onStart(VoiceResult result);
	
	public void onStop(VoiceResult result);
}
