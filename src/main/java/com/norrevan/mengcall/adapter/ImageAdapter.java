/*
 * Adapter over Record items, one per image folder, that fills an album row with the folder's label
 * and image count, plus a thumbnail that ImageLoader loads asynchronously from a local file.
 */
package com.norrevan.mengcall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrevan.mengcall.R;
import com.norrevan.mengcall.d.Record;
import com.norrevan.mengcall.e.BitmapUtils;

import java.util.List;

/**
 * One row per image folder: its first image, its name and how many images it holds.
 */
public class ImageAdapter extends ArrayAdapterBase {
	private Context context;

	public ImageAdapter(List folders, Context context) {
		super(folders);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_album_item, parent, false);
		}
		Record record = (Record) getItem(position);
		((TextView) convertView.findViewById(R.id.tv_album_name)).setText(record.getLabel());
		((TextView) convertView.findViewById(R.id.tv_album_count)).setText(String.valueOf(record.getCount()));
		ImageLoader.getInstance().displayImage("file://" + record.getText(),
				(ImageView) convertView.findViewById(R.id.iv_album_thumb), BitmapUtils.getDisplayOptions());
		return convertView;
	}
}
