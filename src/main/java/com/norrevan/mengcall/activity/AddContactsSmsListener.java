/*
 * Dialog item listener that opens the SMS composer, through the activity's sendSms, for the number
 * at the tapped position of the array it was built with.
 */
package com.norrevan.mengcall.activity;

import android.content.DialogInterface;
import android.text.TextUtils;

class AddContactsSmsListener implements DialogInterface.OnClickListener {
	final AddContactsActivity activity;
	final String[] numbers;

	AddContactsSmsListener(AddContactsActivity activity, String[] numbers) {
		this.activity = activity;
		this.numbers = numbers;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Null or empty entries are skipped, so tapping a blank item does nothing.
		if (!TextUtils.isEmpty(numbers[which])) {
			activity.sendSms(numbers[which]);
		}
	}
}
