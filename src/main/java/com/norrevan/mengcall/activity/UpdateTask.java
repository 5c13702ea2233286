/*
 * Saves the contact through saveContactsToProvider and hands its result code to UpdateResultTask
 * on the UI thread.
 */
package com.norrevan.mengcall.activity;

class UpdateTask implements Runnable {
	final PersonInfoActivity activity;

	UpdateTask(PersonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int ret = activity.saveContactsToProvider();
		activity.runOnUiThread(new UpdateResultTask(this, ret));
	}
}
