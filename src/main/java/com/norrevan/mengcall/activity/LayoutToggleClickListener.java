package com.norrevan.mengcall.activity;

import android.view.View;
import android.widget.FrameLayout;

/**
 * The two layouts are fixed at construction. Every click passes the same pair to toggleOverlay.
 */
class LayoutToggleClickListener implements View.OnClickListener {
	final MainActivity activity;
	final FrameLayout firstLayout;
	final FrameLayout secondLayout;

	LayoutToggleClickListener(MainActivity activity, FrameLayout first,
			FrameLayout second) {
		this.activity = activity;
		this.firstLayout = first;
		this.secondLayout = second;
	}

	@Override
	public void onClick(View v) {
		activity.toggleOverlay(firstLayout, secondLayout);
	}
}
