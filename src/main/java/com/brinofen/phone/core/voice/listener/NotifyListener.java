/*
 * Callback interface for notification work: success and failure arrive with a VoiceResult and
 * either an id or a raw List, onChange delivers a NotifyInfo, and onRangeChange reports an id with
 * two integers.
 */
package com.brinofen.phone.core.voice.listener;

import com.brinofen.phone.core.voice.model.VoiceResult;
import com.brinofen.phone.core.voice.model.notify.NotifyExtension;
import com.brinofen.phone.core.voice.model.notify.NotifyInfo;

import java.util.List;

public interface NotifyListener {

	/**
	 * Like the other deprecated callbacks here, this one has no default body, so every implementer
	 * must still define it.
	 */
	@Deprecated
	public void onStartLegacy(VoiceResult result);
	
	@Deprecated
	public void onStartDetail(VoiceResult result, NotifyExtension extension);
	
	public void onSuccess(VoiceResult result, String id);
	
	public void onListSuccess(VoiceResult result, List list);

	public void onChange(NotifyInfo info);
	
	public void onRangeChange(String id, int first, int second);
	
	public void onFailure(VoiceResult result, String message);
	
	public void onListFailure(VoiceResult result, List list);
	
	@Deprecated
	public void onCancelLegacy(VoiceResult result, String message);
	
	@Deprecated
	public void onListCancel(VoiceResult result, List list);
	
	@Deprecated
	public void onTimeout(VoiceResult result, String message);
}
