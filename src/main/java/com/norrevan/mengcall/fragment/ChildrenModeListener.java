/*
 * Handles the positive button of the children-mode dialog by storing the opposite of the mode read
 * when the dialog was built, which toggles the "children_mode" preference.
 */
package com.norrevan.mengcall.fragment;

import android.content.DialogInterface;

import com.norrevan.mengcall.e.PreferenceUtil;

class ChildrenModeListener implements DialogInterface.OnClickListener {
  final MainFragment fragment;
  final boolean childrenMode;

  ChildrenModeListener(MainFragment fragment, boolean childrenMode) {
    this.fragment = fragment;
    this.childrenMode = childrenMode;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    PreferenceUtil.putBoolean(fragment.getActivity(), "children_mode", !childrenMode);
  }
}
