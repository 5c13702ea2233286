package com.norrevan.mengcall.fragment;

import android.widget.ImageView;

/**
 * Caches a theme cell's icon and lock views and is stored as the cell view's tag.
 */
class ThemeViewHolder {
  ImageView themeImage;
  ImageView lockImage;
}
