/*
 * Empty BaseResponse subclass that the detail models extend, so listeners can take any of them as
 * DetailBase.
 */
package com.brinofen.phone.core.voice.model.detail;

import com.brinofen.phone.core.voice.model.BaseResponse;

public class DetailBase extends BaseResponse {

	public DetailBase() {
	}

}
