/*
 * List adapter over CallRecord items that fills each call-log row with the record's name, its
 * number, a type label chosen from CallLog.Calls constants and its date formatted by
 * DateFormatUtil.
 */
package com.norrevan.mengcall.adapter;

import android.content.Context;
import android.provider.CallLog.Calls;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrevan.mengcall.R;
import com.norrevan.mengcall.d.CallRecord;
import com.norrevan.mengcall.e.DateFormatUtil;

import java.util.List;

/**
 * 通话记录列表：名称（或号码）、号码、类型和时间。
 */
public class CallRecordAdapter extends ArrayAdapterBase {
	private LayoutInflater inflater;

	public CallRecordAdapter(List records, LayoutInflater inflater, Context context) {
		super(records);
		this.inflater = inflater;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps the old row's texts, so every field is set again below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_call_record_item, parent, false);
		}
		CallRecord record = (CallRecord) getItem(position);
		((TextView) convertView.findViewById(R.id.tv_name)).setText(record.name);
		((TextView) convertView.findViewById(R.id.tv_number)).setText(record.number);
		// Any type other than INCOMING_TYPE or OUTGOING_TYPE keeps this default label.
		String type = "未接";
		if (record.type == Calls.INCOMING_TYPE) {
			type = "来电";
		} else if (record.type == Calls.OUTGOING_TYPE) {
			type = "去电";
		}
		((TextView) convertView.findViewById(R.id.tv_call_type)).setText(type);
		((TextView) convertView.findViewById(R.id.tv_call_time)).setText(DateFormatUtil.formatTime(record.date));
		return convertView;
	}
}
