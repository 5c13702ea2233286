package com.norrevan.mengcall.activity;

import android.view.View;
import android.widget.FrameLayout;

/**
 * The overlay and its container are fixed at construction. Every click passes the same pair to
 * toggleOverlay.
 */
class LayoutToggleClickListener implements View.OnClickListener {
	final MainActivity activity;
	final FrameLayout overlay;
	final FrameLayout container;

	LayoutToggleClickListener(MainActivity activity, FrameLayout overlay,
			FrameLayout container) {
		this.activity = activity;
		this.overlay = overlay;
		this.container = container;
	}

	@Override
	public void onClick(View v) {
		activity.toggleOverlay(overlay, container);
	}
}
