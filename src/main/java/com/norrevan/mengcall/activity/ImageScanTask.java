/*
 * Queries the media store for JPEG and PNG images and groups their file paths by the name of the
 * folder that holds them, in the activity's folderImages map. When the cursor is exhausted it
 * sends message 1001 to the activity's handler, and AlbumHandler turns the map into folder
 * entries.
 */
package com.norrevan.mengcall.activity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Message;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class ImageScanTask implements Runnable {
	final AlbumActivity activity;

	ImageScanTask(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		ContentResolver cr = activity.getContentResolver();
		// The results are sorted by DATE_MODIFIED descending, so each folder's list is newest
		// first.
		Cursor mCursor = cr.query(mImageUri, null, MediaStore.Images.Media.MIME_TYPE + "=? or "
				+ MediaStore.Images.Media.MIME_TYPE + "=?", new String[] { "image/jpeg",
				"image/png" }, MediaStore.Images.Media.DATE_MODIFIED + " DESC");

		if (mCursor != null) {
			while (mCursor.moveToNext()) {
				// 获取图片的路径
				String path = mCursor.getString(mCursor
						.getColumnIndex(MediaStore.Images.Media.DATA));

				// 获取该图片的父路径名
				File file = new File(path);
				// Rows whose file no longer exists or is a directory are skipped.
				if (file.isDirectory() || !file.exists())
					continue;
				String dirName = file.getParentFile().getName();

				// The key is the folder's name only, so two folders with the same name in
				// different places share one list.
				if (!activity.folderImages.containsKey(dirName)) {
					List<String> list = new ArrayList<String>();
					list.add(path);
					activity.folderImages.put(dirName, list);
				} else {
					((List) activity.folderImages.get(dirName)).add(path);
				}
			}

			// If the query returns null, no message is sent and the handler is never told that the
			// scan ended.
			mCursor.close();
			// 通知Handler扫描图片完成
			Message msg = activity.handler.obtainMessage();
			msg.what = 1001;
			activity.handler.sendMessage(msg);
		}
	}
}
