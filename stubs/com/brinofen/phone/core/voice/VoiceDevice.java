package com.brinofen.phone.core.voice;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the voice call engine's device (com.brinofen.phone.core.voice).
 * There is no server: it keeps each call's state in memory, by call id.
 */
public class VoiceDevice {

	private final Map<String, String> calls = new HashMap<String, String>();
	private int lastId;

	/** Makes a call of the given type to number; returns the new call's id. */
	public String a(q type, String number) {
		String id = String.valueOf(++lastId);
		calls.put(id, "calling");
		return id;
	}

	/** Accepts the call. */
	public void b(String id) {
		calls.put(id, "accepted");
	}

	/** Releases the call. */
	public void a(String id) {
		calls.remove(id);
	}

	/** State of the call ("calling", "accepted"), null once released or unknown. */
	public String getState(String id) {
		return calls.get(id);
	}
}
