/*
 * Shows the call log as a list. It queries the call-log provider through QueryFragment's
 * startQuery, and when the query completes it either clears the list or hands the cursor to a
 * CallLogLoader thread. That thread builds sorted records and sets the adapter back on the UI
 * thread. Tapping an item dials its number, a long press confirms and then deletes every row for
 * that number, and reloadData reruns the same query.
 */
package com.norrevan.mengcall.fragment;

import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog.Calls;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.norrevan.mengcall.R;
import com.norrevan.mengcall.d.CallRecord;
import com.norrevan.mengcall.e.AnalyticsUtil;

public class RecentCallsFragment extends QueryFragment
    implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
  /**
   * CallLogLoader reads these columns by name; _ID is requested but not read there.
   */
  static final String[] PROJECTION = {Calls._ID, Calls.CACHED_NAME, Calls.NUMBER, Calls.TYPE, Calls.DATE, Calls.DURATION};
  ListView listView;
  ProgressBar progressBar;

  public static RecentCallsFragment newInstance() {
    return new RecentCallsFragment();
  }

  // 弹出确定删除对话框
  private void showDeleteConfirm(int position) {
    // The confirm label sits on the negative button and the cancel label on the positive one, so
    // the delete runs from the negative button.
    new AlertDialog.Builder(getActivity()).setTitle("确定删除此条记录")
        .setNegativeButton("确定", new DeleteCallListener(this, position)).setPositiveButton("取消", null).create()
        .show();
  }

  private void populateCalls(Cursor c) {
    // An empty result is closed here and empties the list. Otherwise CallLogLoader takes over the
    // cursor and closes it on its own thread.
    if (c.getCount() == 0) {
      // An empty result never reaches the loader, so it is closed here and the list is cleared.
      closeCursor(c);
      hide(progressBar);
      listView.setAdapter(null);
    } else {
      new Thread(new CallLogLoader(this, c)).start();
    }
  }

  private void bindViews(View parent) {
    progressBar = (ProgressBar) parent.findViewById(R.id.pb_loading);
    listView = (ListView) parent.findViewById(R.id.lv_content);
    listView.setOnItemClickListener(this);
    listView.setOnItemLongClickListener(this);
    // The query starts only after listView and progressBar are assigned, which the completion path
    // needs.
    startQuery(0, null, Calls.CONTENT_URI, PROJECTION, null, null, Calls.NUMBER);
  }

  @Override
  protected void reloadData() {
    startQuery(0, null, Calls.CONTENT_URI, PROJECTION, null, null, Calls.NUMBER);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_recent_calls, null);
    bindViews(v);
    return v;
  }

  @Override
  public void onQueryComplete(int token, Object cookie, Cursor cursor) {
    // populateCalls runs first, while the cursor is still open; for a non-empty result, the loader
    // thread owns the cursor from then on.
    populateCalls(cursor);
    super.onQueryComplete(token, cookie, cursor);
  }

  @Override
  public void onResume() {
    super.onResume();
    AnalyticsUtil.onPageStart("电话历史记录");
  }

  @Override
  public void onPause() {
    super.onPause();
    AnalyticsUtil.onPageEnd("电话历史记录");
  }

  // 点击进入拨号界面
  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    // Items come from the CallRecordAdapter that CallLogDisplayTask sets.
    CallRecord record = (CallRecord) listView.getAdapter().getItem(position);
    dial(record.number);
  }

  @Override
  public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
    showDeleteConfirm(position);
    // Returning true consumes the long press, so no item click follows it.
    return true;
  }
}
