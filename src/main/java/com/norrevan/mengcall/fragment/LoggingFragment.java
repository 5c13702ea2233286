package com.norrevan.mengcall.fragment;

import android.support.v4.app.Fragment;

import com.norrevan.mengcall.e.LogUtil;

/**
 * Base of the app's fragments: logs when a page resumes and pauses.
 */
public class LoggingFragment extends Fragment {

  @Override
  public void onResume() {
    super.onResume();
    LogUtil.log(getClass().getSimpleName(), "onResume");
  }

  @Override
  public void onPause() {
    super.onPause();
    LogUtil.log(getClass().getSimpleName(), "onPause");
  }
}
