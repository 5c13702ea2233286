/*
 * Callback interface with the success and failure shape of NotifyListener but no deprecated
 * members; onChange delivers a ProgressInfo.
 */
package com.brinofen.phone.core.voice.listener;

import com.brinofen.phone.core.voice.model.VoiceResult;
import com.brinofen.phone.core.voice.model.progress.ProgressInfo;

import java.util.List;

public interface ProgressListener {

	public void onStart(VoiceResult result);
	
	public void onSuccess(VoiceResult result, String id);
	
	public void onListSuccess(VoiceResult result, List list);

	public void onChange(ProgressInfo info);
	
	public void onFailure(VoiceResult result, String message);
}
