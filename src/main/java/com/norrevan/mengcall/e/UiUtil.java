/*
 * Screen and keyboard helpers for activities and views: screen width, dp-to-pixel conversion, an
 * image share request, showing and hiding the soft keyboard, and a device check for a smart bar.
 */
package com.norrevan.mengcall.e;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class UiUtil {

	/**
	 * 用来计算当前屏幕手机的显示区域宽度
	 * */
	public static int getScreenWidth(Activity activity) {
		final DisplayMetrics displayMetrics = new DisplayMetrics();
		// Reads the metrics of the default display through the activity's window, so the width is
		// in pixels for the current orientation.
		activity.getWindow().getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		return displayMetrics.widthPixels;
	}

	public static int dipToPx(Context context, float value) {

		// applyDimension multiplies by the display density and the cast truncates. For example,
		// 3dp gives 6px at density 2.0 and 4px at density 1.5, since 4.5 truncates to 4.
		int px = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, value, context.getResources()
						.getDisplayMetrics());

		return px;
	}

	/**
	 * 享图片到QQ分享
	 * 
	 * @param activity
	 *            activity
	 * @param file
	 *            文件
	 * @param title
	 *            标题
	 * @param summary
	 *            附加消息
	 * @param targetUrl
	 *            分享后跳转的连接
	 * @param callback
	 *            回调
	 */
	public static void shareToQq(Activity activity, File file, String title,
			String summary, String targetUrl, com.tencent.tauth.b callback) {
		com.tencent.tauth.c tencent = com.tencent.tauth.c.a("YOUR_QQ_APP_ID", activity);
		// Builds the share bundle: request type 1, title, summary and target URL, and an imageUrl
		// list holding the file's absolute path as its only entry.
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", title);
		params.putString("summary", summary);
		params.putString("targetUrl", targetUrl);
		ArrayList<String> paths = new ArrayList<String>();
		paths.add(file.getAbsolutePath());
		params.putStringArrayList("imageUrl", paths);
		// The bundle and callback are handed on together, and the result of the share arrives
		// through the callback.
		tencent.a(activity, params, callback);
	}

	/**
	 * toggle keyboard
	 * 
	 * @param context
	 */
	public static void toggleKeyboard(Context context) {
		try {
			InputMethodManager inputManager = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Shows the keyboard if hidden and hides it if shown. Any failure, such as a missing
			// service, is silently ignored.
			inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {

		}
	}

	/**
	 * hide keyboard
	 * 
	 * @param editText
	 * @param context
	 */
	public static void hideKeyboard(EditText editText, Context context) {
		try {
			InputMethodManager inputManager = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The window token comes from the given EditText, so it must be attached to a window.
			// Exceptions are swallowed.
			inputManager.hideSoftInputFromWindow(editText.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {

		}
	}

	public static boolean hasSmartBar() {
		try {
			// 新型号可用反射调用Build.hasSmartBar()
			Method method = Class.forName("android.os.Build").getMethod(
					"hasSmartBar");
			// If the method is missing, the invocation fails or it returns null, the exception is
			// caught and the device-name check below decides.
			return ((Boolean) method.invoke(null)).booleanValue();
		} catch (Exception e) {
		}
		// 反射不到Build.hasSmartBar(),则用Build.DEVICE判断
		if (Build.DEVICE.equals("mx2")) {
			return true;
		} else if (Build.DEVICE.equals("mx") || Build.DEVICE.equals("m9")) {
			return false;
		}
		return false;
	}

}
