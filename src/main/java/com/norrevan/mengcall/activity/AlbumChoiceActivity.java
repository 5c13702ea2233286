/*
 * Shows one folder's image paths for picking and returns the chosen image's path to the caller
 * through finish. The paths arrive in the imagelist extra and are loaded before the ChoiceAdapter
 * is built. copyImage runs a PhotoCopyTask on a new thread behind a progress dialog. Request code
 * 1000 returns a path that is checked, and code 11 looks up the file named by img_key.
 */
package com.norrevan.mengcall.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ListView;

import com.norrevan.mengcall.R;
import com.norrevan.mengcall.adapter.ChoiceAdapter;
import com.norrevan.mengcall.e.BitmapUtils;
import com.norrevan.mengcall.e.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlbumChoiceActivity extends BaseThemeActivity {
	// 接受图片key,用于建立文件路径
	String imageKey;

	// 消息更新UI
	Handler handler;

	// 返回的图片路径
	private String imagePath;
	/**
	 * Filled in onCreate before initViews, so the adapter starts with the full list.
	 */
	private List picturePaths = new ArrayList();

	ProgressDialog progressDialog;

	private void initViews() {
		prepareList();
		imageKey = getIntent().getStringExtra("img_key");

		ListView imageList = (ListView) findViewById(R.id.listview);
		imageList.setAdapter(new ChoiceAdapter(picturePaths, this));

	}

	private void prepareList() {

	}

	public void copyImage(String path) {
		// Unlike the dialog in AddContactsActivity, this one is not indeterminate; it is not
		// cancelable either.
		progressDialog = ProgressDialog.show(this, "", "请等待", false, false);
		Thread photoCopyThread = new Thread(new PhotoCopyTask(this, path));
		photoCopyThread.start();
	}

	@Override
	public void finish() {
		if (!TextUtils.isEmpty(imagePath)) {
			Intent intent = new Intent();
			intent.putExtra("image-path", imagePath);
			AlbumChoiceActivity.this.setResult(RESULT_OK, intent);
		}

		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1000:
				if (data != null) {
					imagePath = data.getStringExtra("image-path");
					if (!TextUtils.isEmpty(imagePath)) {
						File file = new File(imagePath);
						// A missing or empty file clears the path and keeps this screen open.
						if (file == null || !file.exists() || file.length() == 0) {
							ToastUtil.show(this, "图片不存在");
							imagePath = null;
							return;
						} else {
							finish();
							break;
						}

					}
					return;
				}
				break;
			case 11:
				// imageKey is only set once initViews has run.
				File image = BitmapUtils.getImageFile(imageKey);
				// On failure finish still runs, and it sends a result only if imagePath was set
				// earlier.
				if (image == null || !image.exists()) {
					ToastUtil.show(this, "获取图片出错");
					finish();
					break;
				}
				imagePath = image.getAbsolutePath();
				if (!TextUtils.isEmpty(imagePath)) {
					finish();
				}
				break;
			}

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_album_choice);
		picturePaths.addAll(getIntent().getStringArrayListExtra("imagelist"));
		// The handler is created before initViews, after the paths have been loaded.
		handler = new AlbumChoiceHandler(this);
		initViews();

	}
}
