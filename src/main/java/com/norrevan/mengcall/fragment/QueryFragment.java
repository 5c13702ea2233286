package com.norrevan.mengcall.fragment;

import android.content.AsyncQueryHandler;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

/**
 * Base of the pages that read a provider: queries run off the UI thread through an
 * AsyncQueryHandler and come back in onQueryComplete.
 */
public abstract class QueryFragment extends LoggingFragment {
  private AsyncQueryHandler queryHandler;

  protected void startQuery(int token, Object cookie, Uri uri, String[] projection, String selection,
      String[] args, String orderBy) {
    if (queryHandler == null) {
      queryHandler = new AsyncQueryHandler(getActivity().getContentResolver()) {
        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
          QueryFragment.this.onQueryComplete(token, cookie, cursor);
        }
      };
    }
    queryHandler.startQuery(token, cookie, uri, projection, selection, args, orderBy);
  }

  /** The cursor belongs to the subclass, which closes it. */
  public void onQueryComplete(int token, Object cookie, Cursor cursor) {}

  protected void closeCursor(Cursor c) {
    if (c != null) c.close();
  }

  protected void hide(View v) {
    v.setVisibility(View.GONE);
  }

  protected boolean isEmptyText(CharSequence text) {
    return TextUtils.isEmpty(text);
  }

  protected void dial(String number) {
    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
  }

  protected abstract void reloadData();
}
