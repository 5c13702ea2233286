/*
 * Dialog item listener that opens the SMS composer for numbers[which], so the array order must
 * match the order of the dialog's items.
 */
package com.norrevan.mengcall.activity;

import android.content.DialogInterface;

class PersonInfoSmsListener implements DialogInterface.OnClickListener {
	final PersonInfoActivity activity;
	final String[] numbers;

	PersonInfoSmsListener(PersonInfoActivity activity, String[] numbers) {
		this.activity = activity;
		this.numbers = numbers;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.sendSms(numbers[which]);
	}
}
