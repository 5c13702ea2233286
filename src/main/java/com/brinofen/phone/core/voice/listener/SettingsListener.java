/*
 * Callback interface that reports changes to named settings: each method carries the setting name
 * plus, where needed, a text, flag, range, VoiceExtra item or VoiceInfo object, while onEvent
 * passes an int action with a name and a value.
 */
package com.brinofen.phone.core.voice.listener;

import com.brinofen.phone.core.voice.VoiceExtra;
import com.brinofen.phone.core.voice.VoiceInfo;

public interface SettingsListener {

	public void onEvent(int action, String name, String value);
	
	public void onName(String name);
	
	/**
	 * Deprecated, as is onSetCount, yet both still need implementations because the interface
	 * gives no default body.
	 */
	@Deprecated
	public void onCount(String name, int number);
	
	public void onRange(String name, int offset, int count);
	
	public void onItem(String name, VoiceExtra item);
	
	public void onObject(String name, VoiceInfo object);
	
	public void onText(String name, String text);
	
	public void onFlag(String name, boolean value);
	
	public void onRemove(String name);
	
	@Deprecated
	public void onSetCount(String name, int number);
	
	public void onSetObject(String name, VoiceInfo object);
	
	public void onClear(String name);
	
	public void onAddObject(String name, VoiceInfo object);
	
	public void onDelete(String name);
	
	public void onSelect(String name);
	
	public void onReset(String name);
}
