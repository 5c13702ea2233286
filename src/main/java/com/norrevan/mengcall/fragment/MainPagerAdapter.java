/*
 * Supplies the three pages of MainFragment's pager: 0 is the dialer, 1 recent calls and 2
 * contacts. getCount fixes the count at 3, so getItem only receives those positions, and
 * FragmentPagerAdapter calls it only when no fragment with that page's tag exists yet.
 */
package com.norrevan.mengcall.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class MainPagerAdapter extends FragmentPagerAdapter {
  final MainFragment fragment;

  public MainPagerAdapter(MainFragment fragment, FragmentManager fm) {
    super(fm);
    this.fragment = fragment;
  }

  @Override
  public Fragment getItem(int position) {
    Fragment fragment = null;
    switch (position) {
      case 0:
        fragment = DialerFragment.newInstance();
        break;
      case 1:
        fragment = RecentCallsFragment.newInstance();
        break;
      case 2:
        fragment = ContactsFragment.newInstance();
        break;
    }
    return fragment;
  }

  @Override
  public int getCount() {
    return 3;
  }
}
