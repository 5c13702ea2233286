/*
 * Runs on the UI thread after SaveContactTask has saved the contact: it dismisses the progress
 * dialog if there is one and then closes the activity.
 */
package com.norrevan.mengcall.activity;

class ContactsDoneTask implements Runnable {
	final SaveContactTask parentTask;

	ContactsDoneTask(SaveContactTask parentTask) {
		this.parentTask = parentTask;
	}

	@Override
	public void run() {
		if (parentTask.activity.progressDialog != null) {
			parentTask.activity.progressDialog.dismiss();
		}

		parentTask.activity.finish();
	}
}
