package com.norrevan.mengcall.fragment;

import android.content.DialogInterface;

import com.norrevan.mengcall.e.PreferenceUtil;

/**
 * Writes the inverse of the flag read when the dialog opened, so confirming toggles children mode.
 */
class ChildrenModeListener implements DialogInterface.OnClickListener {
  final MainFragment outer;
  final boolean childrenMode;

  ChildrenModeListener(MainFragment outer, boolean childrenMode) {
    this.outer = outer;
    this.childrenMode = childrenMode;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    PreferenceUtil.putBoolean(outer.getActivity(), "children_mode", !childrenMode);
  }
}
