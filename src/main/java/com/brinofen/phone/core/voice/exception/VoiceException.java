/*
 * Checked exception at the root of the voice SDK errors; each constructor hands its message or
 * cause straight to Exception.
 */
package com.brinofen.phone.core.voice.exception;

/**
 * <p>
 * VOICE SDK运行时发生的错误。
 * </p>
 */
public class VoiceException extends Exception {

    public VoiceException() {
    }

    public VoiceException(String detailMessage) {
        super(detailMessage);
    }

    public VoiceException(Throwable throwable) {
        super(throwable);
    }

}
