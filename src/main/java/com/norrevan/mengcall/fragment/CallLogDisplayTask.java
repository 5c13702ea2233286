package com.norrevan.mengcall.fragment;

import android.view.LayoutInflater;

import com.norrevan.mengcall.adapter.CallRecordAdapter;

import java.util.List;

/**
 * Posted through runOnUiThread, so the view updates here run on the UI thread. outer.outer is the
 * RecentCallsFragment.
 */
class CallLogDisplayTask implements Runnable {
  final CallLogLoader outer;
  final List records;

  CallLogDisplayTask(CallLogLoader outer, List records) {
    this.outer = outer;
    this.records = records;
  }

  public void run() {
    outer.outer.hide(outer.outer.progressBar);
    outer.outer.listView.setAdapter(new CallRecordAdapter(records,
        LayoutInflater.from(outer.outer.getActivity()), outer.outer.getActivity()));
  }
}
