/*
 * Base activity that applies the user's saved theme before the normal onCreate runs and, on
 * devices where UiUtil reports a smart bar, hides the navigation bar. The theme choice is an index
 * into themes, stored under the "current_theme" preference that ThemeSwitchAnimationListener
 * writes. It also offers shared helpers for dp conversion, placing calls and opening the SMS
 * composer, and it reports pause and resume to AnalyticsUtil.
 */
package com.norrevan.mengcall.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.norrevan.mengcall.R;
import com.norrevan.mengcall.e.AnalyticsUtil;
import com.norrevan.mengcall.e.PreferenceUtil;
import com.norrevan.mengcall.e.UiUtil;

public class BaseThemeActivity extends FragmentActivity {
	/**
	 * The stored index is a position in this array, so reordering or removing entries changes
	 * which theme existing users get.
	 */
	protected static final int[] themes = { R.style.theme_small_yello_people, R.style.theme_xiao_wan_zi,
			R.style.theme_ke_nan, R.style.theme_la_bi_xiao_xin, R.style.theme_you_xi_hou, R.style.theme_qiao_ba,
			R.style.theme_long_mao, R.style.theme_ji_qi_mao, R.style.theme_yin_hun };

	private int themeIndex;

	/**
	 * Sets HIDE_NAVIGATION only when UiUtil.hasSmartBar() is true; the flag needs API 11, hence
	 * the TargetApi annotation.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void hideSystemUi() {
		if (UiUtil.hasSmartBar()) {
			// Any exception from setting the flag is swallowed, so a failure here never stops
			// activity creation.
			try {
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
			} catch (Exception e) {
				// ignored
			}
		}
	}

	private void applySavedTheme() {
		// An index outside 0..themes.length-1, such as 12 with nine themes, is reset to 0 and
		// written back so that later launches read a valid value.
		themeIndex = PreferenceUtil.getInt(BaseThemeActivity.this, "current_theme", 0);

		if (themeIndex < 0 || themeIndex >= themes.length) {
			themeIndex = 0;
			PreferenceUtil.putInt(this, "current_theme", themeIndex);
		}

		if (themeIndex >= 0 && themeIndex < themes.length) {
			setTheme(themes[themeIndex]);
		}
	}

	/**
	 * The float result is truncated: 10dp at density 1.5 gives 15, and 1dp at 1.5 gives 1.
	 */
	protected int dpToPx(float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	protected void callPhone(String phone) {
		if (!TextUtils.isEmpty(phone)) {
			// ACTION_CALL dials at once rather than opening the dialer; null or empty numbers are
			// ignored.
			Intent phoneIntent = new Intent();
			phoneIntent.setAction(Intent.ACTION_CALL);
			phoneIntent.setData(Uri.parse("tel:" + phone));
			startActivity(phoneIntent);
		}

	}

	/**
	 * Does nothing by default; subclasses such as UserInitActivity override it to act on the view
	 * id.
	 */
	public void click(View v) {
	}
	
	protected void sendSms(String phone) {
		Uri smsToUri = Uri.parse("smsto:" + phone);   
	    Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);   
	    startActivity(intent);
	}
	
	public int getThemeIndex() {
		return themeIndex;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Both steps run before super.onCreate, so the theme is set before any of the activity's
		// views are created.
		hideSystemUi();
		applySavedTheme();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsUtil.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsUtil.onResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
