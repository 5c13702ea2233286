/*
 * Declares an empty public class with no fields or methods.
 */
package com.brinofen.phone.core.voice.model.progress;

public class ProgressInfo {
}
