/*
 * Response pairing a title with a raw public ArrayList of items, empty at construction.
 */
package com.brinofen.phone.core.voice.model.detail;

import com.brinofen.phone.core.voice.model.BaseResponse;

import java.util.ArrayList;

public class DetailList extends BaseResponse {

	public String title;

	public ArrayList items = new ArrayList();
}
