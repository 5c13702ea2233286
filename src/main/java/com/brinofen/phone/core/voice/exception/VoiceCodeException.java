package com.brinofen.phone.core.voice.exception;

/**
 * <p>
 * VOICE SDK运行时发生的错误，
 * 附带一个错误码
 * </p>
 */
public class VoiceCodeException extends VoiceException {

    /**
     * 错误码
     */
    private final int code;

    /**
     * @param message 错误消息
     * @param code    错误码
     */
    public VoiceCodeException(String message, int code) {
        // The code is fixed at construction and never changes afterwards.
        super(message);
        this.code = code;
    }

    /**
     * 获取错误码
     *
     * @return 错误码
     */
    public int getCode() {
        return code;
    }

}
