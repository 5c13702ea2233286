/*
 * TextMessage subclass with no added fields, carrying only the text.
 */
package com.brinofen.phone.core.voice.model.message;

public class PlainTextMessage extends TextMessage {
}
