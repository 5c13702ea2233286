/*
 * Adapter that lays one folder's image paths out three to a row, each row an ImageGridView holding
 * up to three thumbnails.
 */
package com.norrevan.mengcall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.norrevan.mengcall.widget.ImageGridView;

import java.util.List;

/**
 * The paths of one folder in rows of three thumbnails.
 */
public class ChoiceAdapter extends ArrayAdapterBase {
	private Context context;

	public ChoiceAdapter(List paths, Context context) {
		super(paths);
		this.context = context;
	}

	@Override
	public int getCount() {
		// Rounds up to whole rows: 7 paths give (7+2)/3 = 3 rows, the last holding one image; 0
		// paths give 0 rows.
		return (data.size() + 2) / 3;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is built on every call, and convertView is not reused.
		ImageGridView row = new ImageGridView(context);
		for (int i = position * 3; i < position * 3 + 3 && i < data.size(); i++) {
			row.addImage((String) data.get(i));
		}
		return row;
	}
}
