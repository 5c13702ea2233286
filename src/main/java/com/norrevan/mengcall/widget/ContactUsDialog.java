package com.norrevan.mengcall.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * 联系我们：a plain dialog; the caller sets its title.
 */
public class ContactUsDialog extends Dialog {

	public ContactUsDialog(Context context) {
		super(context);
		setCanceledOnTouchOutside(true);
	}
}
