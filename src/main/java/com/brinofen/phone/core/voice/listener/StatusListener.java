/*
 * Callback pair that receives either a raw string notification or an integer code.
 */
package com.brinofen.phone.core.voice.listener;

public interface StatusListener {

	public void onNotify(String data);

	public void onCode(int code);
}
