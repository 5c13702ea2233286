package com.norrevan.mengcall.fragment;

import android.content.DialogInterface;
import android.provider.CallLog.Calls;

import com.norrevan.mengcall.d.CallRecord;

class DeleteCallListener implements DialogInterface.OnClickListener {
  final RecentCallsFragment outer;
  final int position;

  DeleteCallListener(RecentCallsFragment outer, int position) {
    this.outer = outer;
    this.position = position;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The position is the one captured at the long press. The delete matches every call-log row
    // with that number, not just the row shown.
    CallRecord record = (CallRecord) outer.listView.getAdapter().getItem(position);
    outer.getActivity().getContentResolver().delete(Calls.CONTENT_URI, "number = ?",
        new String[] {record.number});
  }
}
