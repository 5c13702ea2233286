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
  final RecentCallsFragment outer;
  final Cursor c;

  CallLogLoader(RecentCallsFragment outer, Cursor c) {
    this.outer = outer;
    this.c = c;
  }

  /**
   * Runs on a worker thread; only the finished list is handed to the UI thread.
   */
  @Override
  public void run() {
    int type;
    String number;
    List records = new ArrayList();
    // Sentinel value so that the first row always starts a new record.
    String lastNumber = "-1";
    CallRecord record = null;
    while (c.moveToNext()) {
      type = c.getInt(c.getColumnIndex(Calls.TYPE));
      if (type != Calls.INCOMING_TYPE && type != Calls.OUTGOING_TYPE
          && type != Calls.MISSED_TYPE) continue;
      number = c.getString(c.getColumnIndex(Calls.NUMBER));
      // Consecutive rows with the same number share one record. Later rows overwrite its fields,
      // so the record keeps the last row's values.
      if (!lastNumber.equals(number)) {
        record = new CallRecord();
        records.add(record);
        lastNumber = number;
      }
      String name = c.getString(c.getColumnIndex(Calls.CACHED_NAME));
      if (outer.isEmptyText((CharSequence) name)) name = number;

      record.number = number;
      // These service numbers get a fixed display name instead of the cached name.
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
      // This is the call date, the key CallLogComparator sorts on.
      record.date = c.getLong(c.getColumnIndex(Calls.DATE));
      record.duration = c.getLong(c.getColumnIndex(Calls.DURATION));
    }
    // Closed before sorting and posting, so the cursor is never used after this point.
    outer.closeCursor(c);
    Collections.sort(records, new CallLogComparator(this));
    outer.getActivity().runOnUiThread(new CallLogDisplayTask(this, records));
  }
}
