package com.brinofen.phone.core.voice;

/**
 * Stand-in for the voice call engine's call type (com.brinofen.phone.core.voice).
 */
public enum q {
	VOICE
}
