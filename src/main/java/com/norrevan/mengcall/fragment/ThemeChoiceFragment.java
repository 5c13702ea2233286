/*
 * Shows nine themes in a grid and, on a tap, either applies the theme through MainActivity or, for
 * a locked position, asks MainActivity for its share dialog. Lock state lives in preferences:
 * initThemes reads the flags for themes 6 to 8 through ThemeLockUtil, rewrites the stored values
 * from "themelock_flag", and then reads the flags again. ThemeAdapter and onItemClick compare grid
 * positions against those three fields, so a flag of 6 marks position 6 as locked and a negative
 * flag marks no position.
 */
package com.norrevan.mengcall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.norrevan.mengcall.R;
import com.norrevan.mengcall.activity.MainActivity;
import com.norrevan.mengcall.e.AnalyticsUtil;
import com.norrevan.mengcall.e.PreferenceUtil;
import com.norrevan.mengcall.e.ThemeLockUtil;

import java.util.ArrayList;
import java.util.List;

public class ThemeChoiceFragment extends LoggingFragment implements AdapterView.OnItemClickListener {
  /**
   * THEME_ICONS and THEME_CLICK_KEYS are both indexed by grid position and both hold 9 entries,
   * matching the 9 items initThemes adds.
   */
  static final int[] THEME_ICONS = new int[] {R.drawable.iv_xhr_theme, R.drawable.iv_xwz_theme, R.drawable.iv_kn_theme, R.drawable.iv_lbxx_theme, R.drawable.iv_yxh_theme, R.drawable.iv_qb_theme, R.drawable.iv_lm_theme, R.drawable.iv_jqm_theme, R.drawable.iv_yh_theme};
  private static final String[] THEME_CLICK_KEYS = new String[] {"theme_xhr_click", "theme_xwz_click", "theme_kn_click", "theme_lbxx_click", "theme_yxh_click", "theme_qb_click", "theme_lm_click", "theme_jqm_click", "theme_yh_click"};

  /**
   * Flag values for themes 6, 7 and 8, compared directly with grid positions.
   */
  int lockThemeSix, lockThemeSeven, lockThemeEight;

  private List themes = new ArrayList();


  public static final ThemeChoiceFragment newInstance() {
    return new ThemeChoiceFragment();
  }

  /**
   * The host activity must be a MainActivity, or the cast fails.
   */
  private void applyTheme(int theme) {
    ((MainActivity) getActivity()).switchTheme(theme);
  }

  private void initThemes(View parent) {
    themes.clear();
    // The list is cleared first so that recreating the view doesn't double it; its items are the
    // boxed indexes 0 to 8.
    for (int i = 0; i < 9; i++) themes.add(i);

    // This first read only feeds the -1 checks below.
    lockThemeSix = ThemeLockUtil.getFlag(getActivity(), 6);
    lockThemeSeven = ThemeLockUtil.getFlag(getActivity(), 7);
    lockThemeEight = ThemeLockUtil.getFlag(getActivity(), 8);

    // 根据themelock_flag调整锁主题标记
    if (PreferenceUtil.getInt(getActivity(), "themelock_flag", -1) >= 6)
      PreferenceUtil.putInt(getActivity(), ThemeLockUtil.buildKey("6"), -6);
    if (PreferenceUtil.getInt(getActivity(), "themelock_flag", -1) >= 7) {
      PreferenceUtil.putInt(getActivity(), ThemeLockUtil.buildKey("6"), -6);
      PreferenceUtil.putInt(getActivity(), ThemeLockUtil.buildKey("7"), -7);
    }
    if (PreferenceUtil.getInt(getActivity(), "themelock_flag", -1) >= 8) {
      PreferenceUtil.putInt(getActivity(), ThemeLockUtil.buildKey("6"), -6);
      PreferenceUtil.putInt(getActivity(), ThemeLockUtil.buildKey("7"), -7);
      PreferenceUtil.putInt(getActivity(), ThemeLockUtil.buildKey("8"), -8);
    }
    // With no themelock_flag stored (default -1), each theme whose flag read -1 gets its own
    // number written, which marks it locked.
    if (PreferenceUtil.getInt(getActivity(), "themelock_flag", -1) == -1) {
      if (lockThemeSix == -1)
        PreferenceUtil.putInt(getActivity(), ThemeLockUtil.buildKey("6"), 6);
      if (lockThemeSeven == -1)
        PreferenceUtil.putInt(getActivity(), ThemeLockUtil.buildKey("7"), 7);
      if (lockThemeEight == -1)
        PreferenceUtil.putInt(getActivity(), ThemeLockUtil.buildKey("8"), 8);
    }

    // 锁主题选项获取
    lockThemeSix = ThemeLockUtil.getFlag(getActivity(), 6);
    lockThemeSeven = ThemeLockUtil.getFlag(getActivity(), 7);
    lockThemeEight = ThemeLockUtil.getFlag(getActivity(), 8);

    GridView gridView = (GridView) parent.findViewById(R.id.gv_themes);
    gridView.setAdapter(new ThemeAdapter(this, themes));
    gridView.setOnItemClickListener(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_theme_choice, container, false);
    initThemes(view);
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    AnalyticsUtil.onPageStart("主题选择");
  }

  @Override
  public void onPause() {
    super.onPause();
    AnalyticsUtil.onPageEnd("主题选择");
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    // A locked position opens the share dialog instead of applying the theme, and the click event
    // is logged in both cases.
    if (position == lockThemeSix || position == lockThemeSeven || position == lockThemeEight) {
      ((MainActivity) getActivity()).showShareDialog(position);
    } else {
      applyTheme(position); // 启动显示（点击切换）
    }
    // The position must be below 9 to index the key array.
    AnalyticsUtil.onEvent(getActivity(), THEME_CLICK_KEYS[position]);
  }
}
