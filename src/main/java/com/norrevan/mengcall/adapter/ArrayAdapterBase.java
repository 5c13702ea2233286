package com.norrevan.mengcall.adapter;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * BaseAdapter over a List: position indexes the list, the item id is the position.
 */
public abstract class ArrayAdapterBase extends BaseAdapter {
	protected List data;

	public ArrayAdapterBase(List data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
