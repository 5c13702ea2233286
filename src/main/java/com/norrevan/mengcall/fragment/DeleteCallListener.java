/*
 * Handles confirmation of a call-log delete. It looks up the CallRecord shown at the saved list
 * position and deletes every call-log row whose number matches it, not just one call.
 */
package com.norrevan.mengcall.fragment;

import android.content.DialogInterface;
import android.provider.CallLog.Calls;

import com.norrevan.mengcall.d.CallRecord;

class DeleteCallListener implements DialogInterface.OnClickListener {
  final RecentCallsFragment fragment;
  final int position;

  DeleteCallListener(RecentCallsFragment fragment, int position) {
    this.fragment = fragment;
    this.position = position;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    CallRecord record = (CallRecord) fragment.listView.getAdapter().getItem(position);
    fragment.getActivity().getContentResolver().delete(Calls.CONTENT_URI, "number = ?",
        new String[] {record.number});
  }
}
