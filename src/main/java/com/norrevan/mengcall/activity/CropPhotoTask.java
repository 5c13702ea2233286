/*
 * Starts cropping the image at the given path and writes the result to the path derived from the
 * activity's current imageName; UserInitActivity posts it to its main-thread handler.
 */
package com.norrevan.mengcall.activity;

import com.norrevan.mengcall.e.BitmapUtils;

import java.io.File;

class CropPhotoTask implements Runnable {
	final UserInitActivity activity;
	final String path;

	CropPhotoTask(UserInitActivity activity, String path) {
		this.activity = activity;
		this.path = path;
	}

	@Override
	public void run() {
		BitmapUtils.cropImage(activity, new File(path),
				BitmapUtils.getImagePath(activity.imageName));
	}
}
