/*
 * VoiceException subclass that takes an optional detail message, with no error code and no cause
 * constructor.
 */
package com.brinofen.phone.core.voice.exception;

/**
 * <p>
 * VOICE SDK运行时发生的错误。
 * </p>
 */
public class VoiceStateException extends VoiceException {

    public VoiceStateException() {
    }

    public VoiceStateException(String detailMessage) {
        super(detailMessage);
    }

}
