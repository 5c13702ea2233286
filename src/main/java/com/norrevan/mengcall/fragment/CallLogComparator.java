package com.norrevan.mengcall.fragment;

import com.norrevan.mengcall.d.CallRecord;

import java.util.Comparator;

/** 通话记录按时间倒序排序 */
class CallLogComparator implements Comparator {
  final CallLogLoader loader;

  CallLogComparator(CallLogLoader loader) {
    this.loader = loader;
  }

  public int compareRecords(CallRecord lhs, CallRecord rhs) {
    // The arguments are swapped to put the newest first: date 200 sorts before 100.
    return rhs.date.compareTo(lhs.date);
  }

  public int compare(Object lhs, Object rhs) {
    return compareRecords((CallRecord) lhs, (CallRecord) rhs);
  }
}
