/*
 * Handles the add-photo dialog: item 0 starts the camera, item 1 opens the album, and any other
 * item, such as cancel, does nothing.
 */
package com.norrevan.mengcall.activity;

import android.content.DialogInterface;

import com.norrevan.mengcall.e.BitmapUtils;

class AddPhotoChoiceListener implements DialogInterface.OnClickListener {
	final UserInitActivity activity;

	AddPhotoChoiceListener(UserInitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog,
			int which) {
		switch (which) {
		case 0:
			// A fresh current-millis name is stored on the activity first, so result handling and
			// cropping later use the same file name; request code 10000 is the one
			// UserInitActivity.onActivityResult treats as a camera result.
			activity.imageName = String.valueOf(System.currentTimeMillis());
			BitmapUtils.startCamera(activity, 10000,
					BitmapUtils.getImageFile(activity.imageName));
			break;
		case 1:
			activity.imageName = String.valueOf(System.currentTimeMillis());
			activity.openAlbum(activity.imageName);
			break;
		default:
			break;
		}
	}
}
