/*
 * Decodes an image at reduced size, rotates it by the given degrees, saves it under a time-based
 * name, and passes the saved path to UserInitActivity.onPhotoPicked, which posts the crop to the
 * main thread.
 */
package com.norrevan.mengcall.activity;

import android.graphics.Bitmap;

import com.norrevan.mengcall.e.BitmapUtils;

import java.io.File;

class PhotoRotateTask implements Runnable {
	final UserInitActivity activity;
	final File file;
	final int rotation;

	PhotoRotateTask(UserInitActivity activity, File file, int rotation) {
		this.activity = activity;
		this.file = file;
		this.rotation = rotation;
	}

	@Override
	public void run() {
		Bitmap bitmap = BitmapUtils.decodeSampled(file.getAbsolutePath(),
				activity);

		// If decoding fails, the original unrotated file is passed on so that cropping still
		// happens.
		if (bitmap == null) {
			activity.onPhotoPicked(file.getAbsolutePath());
		} else {
			Bitmap rotated = BitmapUtils.rotateBitmap(bitmap, rotation);
			String path = BitmapUtils
					.saveBitmap(rotated, String.valueOf(System
							.currentTimeMillis()));
			activity.onPhotoPicked(path);

			// Only a path is handed on, so both bitmaps are recycled after onPhotoPicked returns.
			if (rotated != null && !rotated.isRecycled()) {
				rotated.recycle();
			}
		}

		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
}
