/*
 * Lists image folders and, once the user picks an image inside one, returns that image's path to
 * the caller. On creation an AlbumHandler is built and an ImageScanTask is started on a new
 * thread. folderImages maps each folder label to its image paths, and folderList holds the Records
 * shown by the ImageAdapter. Tapping a folder opens AlbumChoiceActivity with that folder's paths,
 * and a valid path that comes back is passed on through finish.
 */
package com.norrevan.mengcall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norrevan.mengcall.R;
import com.norrevan.mengcall.adapter.ImageAdapter;
import com.norrevan.mengcall.d.Record;
import com.norrevan.mengcall.e.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 相册
 */
public class AlbumActivity extends BaseThemeActivity implements AdapterView.OnItemClickListener {

	/**
	 * Set only from a valid AlbumChoiceActivity result, and finish passes it on.
	 */
	private String imagePath;
	ImageAdapter imageAdapter;

	Handler handler;

	/**
	 * Maps folder labels to lists of image path strings; buildFolders and onItemClick cast the
	 * keys to String and the values to List.
	 */
	Map folderImages = new HashMap();

	/**
	 * Holds Records by list position, and onItemClick reads the Record at the tapped position.
	 */
	List folderList = new ArrayList();

	/**
	 * Builds one Record per folder: label is the folder key, count is the number of images, and
	 * text is the first path. Every list must be non-empty, or get(0) throws. An empty map returns
	 * an empty list.
	 */
	List buildFolders(Map maps) {
		List folders = new ArrayList();
		if (maps.size() == 0) {
			return folders;
		} else {
			Iterator iterator = maps.entrySet().iterator();
			while (iterator.hasNext()) {
				Record record = new Record();
				Map.Entry entry = (Map.Entry) iterator.next();
				record.setLabel((String) entry.getKey());
				record.setCount(((List) entry.getValue()).size());
				record.setText((String) ((List) entry.getValue()).get(0));
				folders.add(record);
			}
		}
		return folders;
	}

	private void initViews() {
		prepareList();

		// 绑定ListView,实现相册预览图及名称
		final ListView albumlist = (ListView) findViewById(R.id.lv_images);
		imageAdapter = new ImageAdapter(folderList, this);
		albumlist.setAdapter(imageAdapter);
		albumlist.setOnItemClickListener(this);

		// Started after the adapter is attached, so both the list and the adapter exist before the
		// scan thread begins.
		scanImages();
	}

	private void prepareList() {
	}

	public void scanImages() {
		Thread thread = new Thread(new ImageScanTask(this));
		thread.start();
	}

	@Override
	public void finish() {
		// With no path no result is set, so the caller sees the default RESULT_CANCELED.
		if (!TextUtils.isEmpty(imagePath)) {
			Intent intent = new Intent();
			intent.putExtra("image-path", imagePath);
			AlbumActivity.this.setResult(RESULT_OK, intent);
		}
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 8000: // AlbumChoiceActivity 返回值
				if (data != null) {
					imagePath = data.getStringExtra("image-path");
					if (!TextUtils.isEmpty(imagePath)) {
						File file = new File(imagePath);
						// An empty file counts as missing; the path is cleared, so the screen
						// stays open and no result is set.
						if (file == null || !file.exists() || file.length() == 0) {
							ToastUtil.show(this, "图片不存在");
							imagePath = null;
							return;
						} else {
							// finish forwards imagePath, moving the chosen path one more step
							// back, to this activity's caller.
							finish();
							break;
						}

					}
					// Reached when the returned path is empty; super is skipped on this branch.
					return;
				}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_album);
		// Built before initViews so it already exists when the scan thread starts.
		handler = new AlbumHandler(this);
		initViews();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 选中的项目
		String chooseProject = ((Record) folderList.get(position)).getLabel();
		// 当前名称对应的图片路径
		List list = (List) folderImages.get(chooseProject);
		// 跳转到图片选择界面
		Intent intent = new Intent(AlbumActivity.this, AlbumChoiceActivity.class);
		// 传递且返回值键值imgKey
		String key = getIntent().getStringExtra("img_key");
		// The key is relayed unchanged, and AlbumChoiceActivity uses it for its own image file
		// lookup.
		intent.putExtra("img_key", key);
		// 传递路径名
		intent.putStringArrayListExtra("imagelist", (ArrayList) list);
		// The folder's list must really be an ArrayList for the cast above; 8000 is the request
		// code onActivityResult matches.
		startActivityForResult(intent, 8000);
	}
}
