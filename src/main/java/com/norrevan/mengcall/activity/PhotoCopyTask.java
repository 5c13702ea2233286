/*
 * Copies a chosen image into the photo directory, straightens it according to its EXIF
 * orientation, and reports the final path to AlbumChoiceHandler. On success the handler gets
 * message 2001 with the path in obj, and an IOException sends message 2000 instead.
 */
package com.norrevan.mengcall.activity;

import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.os.Message;

import com.norrevan.mengcall.e.BitmapUtils;
import com.norrevan.mengcall.e.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

class PhotoCopyTask implements Runnable {
	final AlbumChoiceActivity activity;
	final String path;

	PhotoCopyTask(AlbumChoiceActivity activity, String path) {
		this.activity = activity;
		this.path = path;
	}

	@Override
	public void run() {
		try {
			// The copy is named with the digits of the current time in milliseconds.
			File dest = new File(FileUtils.getPhotoDir(), String.format(
					Locale.getDefault(), "%d", System.currentTimeMillis()));
			FileUtils.copyFile(new File(path), dest);
			String absolutePath = dest.getAbsolutePath();
			// Orientation is read from the copy. ROTATE_90, ROTATE_180 and ROTATE_270 map to
			// degrees, and every other value, flips included, leaves degree at 0 and skips
			// decoding.
			int flip = BitmapUtils.readExifOrientation(absolutePath);
			int degree;

			if (flip == ExifInterface.ORIENTATION_ROTATE_90) {
				degree = 90;
			} else if (flip == ExifInterface.ORIENTATION_ROTATE_180) {
				degree = 180;
			} else if (flip == ExifInterface.ORIENTATION_ROTATE_270) {
				degree = 270;
			} else {
				degree = 0;
			}

			if (degree != 0) {
				Bitmap tempBitmap = BitmapUtils.decodeSampled(absolutePath,
						activity);

				if (tempBitmap != null) {
					Bitmap rotated = BitmapUtils.rotateBitmap(tempBitmap,
							degree);
					// The rotated image is saved under a new time-based name, and that path
					// replaces the copy's path; if decoding returned null, the path of the
					// unrotated copy is sent.
					absolutePath = BitmapUtils.saveBitmap(rotated,
							String.valueOf(System.currentTimeMillis()));

					if (rotated != null && !rotated.isRecycled()) {
						rotated.recycle();
					}
				}

				if (tempBitmap != null && !tempBitmap.isRecycled()) {
					tempBitmap.recycle();
				}
			}

			Message msg = activity.handler.obtainMessage();
			msg.what = 2001;
			msg.obj = absolutePath;
			activity.handler.sendMessage(msg);
		} catch (IOException e) {
			activity.handler
					.sendEmptyMessage(2000);
			e.printStackTrace();
		}
	}
}
