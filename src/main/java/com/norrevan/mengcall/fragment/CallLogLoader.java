/*
 * Runs on a worker thread to turn a call-log cursor into CallRecord objects, one for each run of
 * consecutive rows that share a number. It then sorts them newest first with CallLogComparator and
 * hands them to CallLogDisplayTask on the UI thread. Once run starts, the loader owns the cursor
 * and closes it before sorting.
 */
package com.norrevan.mengcall.fragment;

import android.database.Cursor;
import android.provider.CallLog.Calls;

import com.norrevan.mengcall.d.CallRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 读取通话记录
 */
class CallLogLoader implements Runnable {
  final RecentCallsFragment fragment;
  final Cursor cursor;

  CallLogLoader(RecentCallsFragment fragment, Cursor cursor) {
    this.fragment = fragment;
    this.cursor = cursor;
  }

  @Override
  public void run() {
    int type;
    String number;
    List records = new ArrayList();
    // Starts as "-1" so that a first row with any other number opens a new record.
    String lastNumber = "-1";
    CallRecord record = null;
    // Only consecutive rows with the same number merge into one record, and each later row
    // overwrites its fields. Example: rows A (date 100), A (date 300), B give two records, with
    // A's date ending as 300.
    while (cursor.moveToNext()) {
      type = cursor.getInt(cursor.getColumnIndex(Calls.TYPE));
      // Rows of any other call type are skipped and leave lastNumber unchanged, so they don't
      // split a run.
      if (type != Calls.INCOMING_TYPE && type != Calls.OUTGOING_TYPE
          && type != Calls.MISSED_TYPE) continue;
      number = cursor.getString(cursor.getColumnIndex(Calls.NUMBER));
      if (!lastNumber.equals(number)) {
        record = new CallRecord();
        records.add(record);
        lastNumber = number;
      }
      String name = cursor.getString(cursor.getColumnIndex(Calls.CACHED_NAME));
      // An empty cached name falls back to the number itself.
      if (fragment.isEmptyText(name)) name = number;

      record.number = number;
      // Three fixed service numbers get fixed display names in place of the cached name.
      if ("10086".equals(number)) {
        record.name = "中国移动";
      } else if ("10010".equals(number)) {
        record.name = "中国联通";
      } else if ("10000".equals(number)) {
        record.name = "中国电信";
      } else {
        record.name = name;
      }
      record.type = type;
      record.date = cursor.getLong(cursor.getColumnIndex(Calls.DATE));
      record.duration = cursor.getLong(cursor.getColumnIndex(Calls.DURATION));
    }
    // The cursor is closed before sorting because the sort and the display task only touch the
    // record list.
    fragment.closeCursor(cursor);
    Collections.sort(records, new CallLogComparator(this));
    fragment.getActivity().runOnUiThread(new CallLogDisplayTask(this, records));
  }
}
