package com.norrevan.mengcall.activity;

class LoadContactsTask implements Runnable {
	final AddContactsActivity activity;

	LoadContactsTask(AddContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Runs on the calling thread. Dialog dismissal and finish are handed to the UI thread.
		activity.saveContact();
		activity.runOnUiThread(new ContactsDoneTask(this));
	}
}
