/*
 * Supplies the two pages of the main pager: position 0 is a new MainFragment and position 1 a new
 * ThemeChoiceFragment.
 */
package com.norrevan.mengcall.activity;

import android.support.v4.app.Fragment;

import com.norrevan.mengcall.fragment.LoggingFragment;
import com.norrevan.mengcall.fragment.MainFragment;
import com.norrevan.mengcall.fragment.ThemeChoiceFragment;

class MainPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	final MainActivity activity;

	public MainPagerAdapter(MainActivity activity, android.support.v4.app.FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		// getCount returns 2, so the pager asks only for positions 0 and 1 and never reaches the
		// null default.
		LoggingFragment fragment = null;

		switch (position) {
		case 0:
			fragment = MainFragment.newInstance();
			break;
		case 1:
			fragment = ThemeChoiceFragment.newInstance();
			break;
		}

		return fragment;
	}

	@Override
	public int getCount() {
		return 2;
	}
}
