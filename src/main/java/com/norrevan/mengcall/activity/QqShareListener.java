/*
 * Share result callback: the no-argument and error callbacks show a failure toast, while the one
 * taking an Object shows a success toast and calls MainActivity.saveTheme.
 */
package com.norrevan.mengcall.activity;

import com.norrevan.mengcall.e.ToastUtil;

class QqShareListener implements com.tencent.tauth.b {
	final MainActivity activity;

	QqShareListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		ToastUtil.show(activity, "分享QQ空间失败");
	}

	@Override
	public void a(com.tencent.tauth.d error) {
		ToastUtil.show(activity, "分享QQ空间失败");
	}

	@Override
	public void a(Object obj) {
		ToastUtil.show(activity, "分享QQ空间成功");
		activity.saveTheme();
	}
}
