/*
 * Binds each theme position to a grid cell that shows THEME_ICONS[position], plus a lock icon when
 * the position equals any of the fragment's three lock flags at bind time. Recycled cells keep
 * their views in a ThemeViewHolder tag, so findViewById runs only when a cell is first inflated.
 */
package com.norrevan.mengcall.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norrevan.mengcall.R;
import com.norrevan.mengcall.adapter.ArrayAdapterBase;

import java.util.List;

class ThemeAdapter extends ArrayAdapterBase {
  final ThemeChoiceFragment fragment;
  private LayoutInflater inflater;

  public ThemeAdapter(ThemeChoiceFragment fragment, List data) {
    super(data);
    this.fragment = fragment;
    inflater = LayoutInflater.from(fragment.getActivity());
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ThemeViewHolder holder;
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.layout_theme_item, null);
      holder = new ThemeViewHolder();
      holder.themeImage = (ImageView) convertView.findViewById(R.id.iv_theme);
      holder.lockImage = (ImageView) convertView.findViewById(R.id.iv_theme_lock);
      convertView.setTag(holder);
    } else {
      holder = (ThemeViewHolder) convertView.getTag();
    }
    // The position indexes THEME_ICONS directly, so the data list must not hold more items than
    // there are icons.
    holder.themeImage.setImageResource(ThemeChoiceFragment.THEME_ICONS[position]);


    // 设置锁图标显示/隐藏
    if (position == fragment.lockThemeSix || position == fragment.lockThemeSeven
        || position == fragment.lockThemeEight) {
      holder.lockImage.setVisibility(View.VISIBLE);
    } else {
      // INVISIBLE rather than GONE keeps the lock's space, so every cell keeps the same layout.
      holder.lockImage.setVisibility(View.INVISIBLE);
    }

    return convertView;
  }
}
