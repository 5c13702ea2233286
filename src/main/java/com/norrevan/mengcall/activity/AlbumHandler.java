/*
 * Applies ImageScanTask's results on the handler's thread: on message 1001 it turns the scanned
 * folder map into folder entries and refreshes the adapter.
 */
package com.norrevan.mengcall.activity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class AlbumHandler extends Handler {
	WeakReference activityRef;

	public AlbumHandler(AlbumActivity activity) {
		this.activityRef = new WeakReference(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		AlbumActivity activity = (AlbumActivity) activityRef.get();

		if (activity == null || activity.isFinishing()) {
			return;
		}

		switch (msg.what) {
		case 1001:
			// The entries are appended to the existing list, and folderImages is already filled
			// because ImageScanTask sends the message only after its loop.
			activity.folderList.addAll(activity.buildFolders(activity.folderImages));
			activity.imageAdapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}
}
