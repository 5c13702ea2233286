/*
 * Click listener that places a call to the number stored as the clicked view's tag; views whose
 * tag is not a String are ignored.
 */
package com.norrevan.mengcall.activity;

import android.view.View;

class PhoneTagClickListener implements View.OnClickListener {
	final PersonInfoActivity activity;

	PhoneTagClickListener(PersonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		if (tag instanceof String) {
			activity.callPhone((String) tag);
		}
	}
}
