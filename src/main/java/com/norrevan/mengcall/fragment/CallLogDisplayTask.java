package com.norrevan.mengcall.fragment;

import android.view.LayoutInflater;

import com.norrevan.mengcall.adapter.CallRecordAdapter;

import java.util.List;

/**
 * Posted through runOnUiThread, so the view updates here run on the UI thread. loader.fragment is
 * the RecentCallsFragment.
 */
class CallLogDisplayTask implements Runnable {
  final CallLogLoader loader;
  final List records;

  CallLogDisplayTask(CallLogLoader loader, List records) {
    this.loader = loader;
    this.records = records;
  }

  public void run() {
    loader.fragment.hide(loader.fragment.progressBar);
    loader.fragment.listView.setAdapter(new CallRecordAdapter(records,
        LayoutInflater.from(loader.fragment.getActivity()), loader.fragment.getActivity()));
  }
}
