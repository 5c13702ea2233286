/*
 * Dialog click listener that hands the confirming click to the MainActivity it holds, which does
 * the Qzone share; the dialog is left alone.
 */
package com.norrevan.mengcall.activity;

import android.content.DialogInterface;

class QzoneShareConfirmListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	QzoneShareConfirmListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog,
			int which) {
		// Ignores which. Every button calls shareToQzone.
		activity.shareToQzone();
	}
}
