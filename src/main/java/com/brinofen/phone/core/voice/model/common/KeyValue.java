/*
 * Response carrying one public key and value string pair.
 */
package com.brinofen.phone.core.voice.model.common;

import com.brinofen.phone.core.voice.model.BaseResponse;

public class KeyValue extends BaseResponse {

	public String key;

	public String value;
}
