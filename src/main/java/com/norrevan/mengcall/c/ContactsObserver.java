/*
 * Listens for content changes and turns them into empty messages on the handler passed in: 1000
 * for the call-log URI and 2000 for the contacts authority URI. Any other URI is ignored.
 */
package com.norrevan.mengcall.c;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.CallLog;
import android.provider.ContactsContract;

public class ContactsObserver extends ContentObserver {

	private Handler handler;

	public ContactsObserver(Handler handler) {
		super(handler);

		this.handler = handler;
	}

	@Override
	public void onChange(boolean selfChange, Uri uri) {
		if (handler != null) {

			// Uri.equals compares the whole URI, so a change reported for a child URI, such as a
			// single call row, matches neither branch.
			if (uri.equals(CallLog.Calls.CONTENT_URI)) {
				handler.sendEmptyMessage(1000);
			} else if (uri.equals(ContactsContract.AUTHORITY_URI)) {
				handler.sendEmptyMessage(2000);
			}
		}

	}
}
