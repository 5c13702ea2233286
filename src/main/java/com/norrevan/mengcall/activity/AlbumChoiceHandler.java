/*
 * Receives PhotoCopyTask's outcome on the handler's thread. Message 2001 carries the prepared
 * image path and starts cropping, and message 2000 signals a failed copy and shows an error toast.
 */
package com.norrevan.mengcall.activity;

import android.os.Handler;
import android.os.Message;

import com.norrevan.mengcall.e.BitmapUtils;
import com.norrevan.mengcall.e.ToastUtil;

import java.io.File;
import java.lang.ref.WeakReference;

class AlbumChoiceHandler extends Handler {
	/**
	 * Held weakly so that a queued message does not keep a destroyed activity in memory.
	 */
	WeakReference activityRef;

	public AlbumChoiceHandler(AlbumChoiceActivity activity) {
		this.activityRef = new WeakReference(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		AlbumChoiceActivity activity = (AlbumChoiceActivity) activityRef.get();

		// Messages that arrive after the activity is gone or finishing are dropped.
		if (activity == null || activity.isFinishing()) {
			return;
		}

		switch (msg.what) {
		case 2001:
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			// msg.obj is the path that PhotoCopyTask set, and the crop output goes to the path
			// derived from the activity's imageKey.
			String path = String.valueOf(msg.obj);
			BitmapUtils.cropImage(activity, new File(path),
					BitmapUtils.getImagePath(activity.imageKey));
			break;
		
		case 2000:
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			ToastUtil.show(activity, "选取照片出错");
			break;

		default:
			break;
		}
	}
}
