/*
 * Lets the user set an avatar by camera or album, and offers buttons that start, accept and end a
 * call through the application's device object. A camera photo flows from AddPhotoChoiceListener,
 * which stores imageName and starts the camera with request 10000, into onActivityResult and then
 * handleCameraPhoto. That step either crops the photo at once or rotates it on a new thread, and
 * the rotated photo comes back through onPhotoPicked to be cropped.
 */
package com.norrevan.mengcall.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.norrevan.mengcall.MCApplication;
import com.norrevan.mengcall.R;
import com.norrevan.mengcall.e.BitmapUtils;
import com.norrevan.mengcall.e.LogUtil;

import java.io.File;

public class UserInitActivity extends BaseThemeActivity {
	/**
	 * The file name shared across the photo steps: AddPhotoChoiceListener sets it, and it is read
	 * when locating the camera file and when building the crop output path.
	 */
	String imageName;
	/**
	 * Id of the current call: the make-call and accept buttons set it and release uses it, and it
	 * stays null until one of the first two has run.
	 */
	private String callId;
	/**
	 * The handler is created along with the activity on the main thread, so tasks posted to it run
	 * there.
	 */
	private Handler handler = new Handler();

	private void showAddPhotoDialog() {
		AlertDialog dialog = new AlertDialog.Builder(this).setTitle("添加照片")
				.setItems(
						new String[] { "拍照", "相册", "取消" },
						new AddPhotoChoiceListener(this))
				.create();
		dialog.show();
	}

	private void rotatePhoto(File file, int rotation) {
		new Thread(new PhotoRotateTask(this, file, rotation)).start();
	}

	private void handleCameraPhoto() {
		File sourceFile = BitmapUtils.getImageFile(imageName);
		// EXIF ROTATE_90, ROTATE_180 and ROTATE_270 become degrees, and any other value counts as
		// upright, so the photo goes straight to cropping.
		int rotation = BitmapUtils.readExifOrientation(sourceFile
				.getAbsolutePath());
		int degree;
		if (rotation == ExifInterface.ORIENTATION_ROTATE_90) {
			degree = 90;
		} else if (rotation == ExifInterface.ORIENTATION_ROTATE_180) {
			degree = 180;
		} else if (rotation == ExifInterface.ORIENTATION_ROTATE_270) {
			degree = 270;
		} else {
			degree = 0;
		}

		if (degree != 0) {
			rotatePhoto(sourceFile, degree);
		} else {
			BitmapUtils.cropImage(this, sourceFile,
					BitmapUtils.getImagePath(imageName));
		}
	}

	@Override
	public void click(View v) {
		MCApplication mcApplication = (MCApplication) getApplicationContext();
		switch (v.getId()) {
		case R.id.iv_avatar:
			showAddPhotoDialog();
			break;
		case R.id.btn_makecall:
			callId = mcApplication.getDevice().a(com.brinofen.phone.core.voice.q.VOICE, "80000000000001");
			break;
		case R.id.btn_accept:
			callId = getIntent().getExtras().getString("com.ccp.phone.callid");
			mcApplication.getDevice().b(callId);
			break;
		case R.id.btn_release:
			mcApplication.getDevice().a(callId);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results are handled; cancelled camera or album results do nothing here.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 11:
				LogUtil.log("path PICK_FROM_GALLERY == "
						+ BitmapUtils.getImagePath(imageName));
				break;
			case 1001:
				// Request 1001 comes from openAlbum, and its data intent carries the chosen path
				// under "image-path", which is only logged here.
				String imagePath = data.getStringExtra("image-path");
				LogUtil.log("path REQUEST_CODE_START_ALBUM == " + imagePath);
				break;
			case 10000:
				handleCameraPhoto();
				break;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	final void openAlbum(String imageName) {
		Intent intent = new Intent(this, AlbumActivity.class);
		intent.putExtra("img_key", imageName);
		startActivityForResult(intent, 1001);
	}

	/**
	 * May be called from PhotoRotateTask's worker thread, so the crop is posted to the main-thread
	 * handler.
	 */
	final void onPhotoPicked(String path) {
		handler.post(new CropPhotoTask(this, path));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_init);
	}

}
