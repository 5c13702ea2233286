/*
 * Base for the response and detail models, with string code and message fields; isError counts any
 * code other than a parseable zero as failure, and logError logs only failures that have a
 * non-empty code.
 */
package com.brinofen.phone.core.voice.model;

import android.text.TextUtils;

import com.brinofen.phone.core.voice.util.LogUtil;

import java.io.Serializable;

/**
 * 
 * 基类包括统一的错误码和错误信息.
 * 
 */
public class BaseResponse implements Serializable {
	/**
	 * 错误码
	 */
	public String code;

	/**
	 * 错误信息
	 */
	public String message;
	
	public void clear() {
		code = null;
		message = null;
	}
	
	// 错误码不是0或无法解析时视为出错
	public boolean isError() {
		try {
			// "0" gives false and "200" gives true, while null or "abc" throw, fall into the catch
			// and give true.
			return Integer.valueOf(code) != 0;
		} catch (Exception e) {
			return true;
		}
	}
	
	public String getMessage() {
		return this.message;
	}
	
	public void logError() {
		// A null or empty code still counts as an error but is skipped here, so a response that
		// never got a code logs nothing.
		if (isError() && !TextUtils.isEmpty(code))
			LogUtil.e("SDK_DEVICE", "The request failed , Cause of failed :" + this.message + "(" + this.code + ")");
	}

}
