/*
 * Scrolls the activity's scrollView all the way down, using the FOCUS_DOWN direction of
 * fullScroll.
 */
package com.norrevan.mengcall.activity;

import android.view.View;

class ScrollToBottomTask implements Runnable {
	final AddContactsActivity activity;

	ScrollToBottomTask(AddContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.scrollView.fullScroll(View.FOCUS_DOWN);
	}
}
