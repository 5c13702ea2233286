/*
 * Calls saveContact and then queues ContactsDoneTask on the UI thread, which dismisses the dialog
 * and closes the activity.
 */
package com.norrevan.mengcall.activity;

class SaveContactTask implements Runnable {
	final AddContactsActivity activity;

	SaveContactTask(AddContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.saveContact();
		activity.runOnUiThread(new ContactsDoneTask(this));
	}
}
