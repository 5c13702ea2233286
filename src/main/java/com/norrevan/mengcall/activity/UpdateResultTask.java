/*
 * Runs on the UI thread after UpdateTask. It dismisses the progress dialog, shows a failure toast
 * when the save returned -1 and a success toast for any other value, then puts the screen back
 * into view mode.
 */
package com.norrevan.mengcall.activity;

import android.view.View;
import android.widget.Toast;

import com.norrevan.mengcall.e.ToastUtil;

class UpdateResultTask implements Runnable {
	final UpdateTask parent;
	final int resultCode;

	UpdateResultTask(UpdateTask parent, int resultCode) {
		this.parent = parent;
		this.resultCode = resultCode;
	}

	@Override
	public void run() {
		if (parent.activity.progressDialog != null) {
			parent.activity.progressDialog.dismiss();
		}

		if (resultCode == -1) {
			ToastUtil.show(parent.activity, "更新失败", Toast.LENGTH_SHORT);
		} else {
			ToastUtil.show(parent.activity, "更新成功", Toast.LENGTH_SHORT);
        }

		// These steps run whatever the result, so the screen leaves edit mode even after a failed
		// save.
		parent.activity.showPhoneNumbers();
		parent.activity.setEditable(parent.activity.nameEdit, false);
		parent.activity.saveIcon.setVisibility(View.INVISIBLE);
		parent.activity.editIcon.setVisibility(View.VISIBLE);
	}
}
