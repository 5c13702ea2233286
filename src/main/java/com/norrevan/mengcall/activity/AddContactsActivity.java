/*
 * Screen for entering a new contact's name and up to five phone numbers, then saving them to the
 * system contacts provider, calling one of the numbers or texting them. initViews binds the fields
 * and fills the main number from the launching intent, and the add-more button reveals the extra
 * number rows one at a time. Saving runs on a new thread behind a blocking progress dialog, and
 * saveContact writes one raw contact plus a name row and one phone row for each number it keeps.
 * The save, call and SMS paths all read the phone fields directly, so the fields hold the only
 * copy of the user's input.
 */
package com.norrevan.mengcall.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

import com.norrevan.mengcall.R;
import com.norrevan.mengcall.e.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AddContactsActivity extends BaseThemeActivity implements View.OnClickListener {

	/**
	 * The whole text of this field is saved as the family name, and it must be non-empty before a
	 * save starts.
	 */
	private EditText username;
	private EditText mainPhone;
	private EditText homePhone;
	private EditText workPhone;
	private EditText mobile1Phone;
	private EditText mobile2Phone;
	// 隐藏的布局
	private View mobile2Row;
	private View workRow;
	private View mobile1Row;
	private View homeRow;

	/**
	 * Created by startSaving as indeterminate and not cancelable, and kept in a field so code
	 * outside that method can reach it.
	 */
	ProgressDialog progressDialog;
	ScrollView scrollView;

	/**
	 * Reveals the first hidden row in the order home, work, mobile1, mobile2 by testing from the
	 * last row back. For example, with home and work showing, the mobile1 test fails and the work
	 * test matches, so mobile1 is shown. This relies on rows appearing in that order, and within
	 * this file only this method changes their visibility.
	 */
	private void revealNextPhone(View add) {
		if (mobile1Row.getVisibility() == View.VISIBLE) {
			mobile2Row.setVisibility(View.VISIBLE);
			// All four rows are now showing, so the button is hidden; INVISIBLE keeps its layout
			// space.
			add.setVisibility(View.INVISIBLE);
		} else if (workRow.getVisibility() == View.VISIBLE) {
			mobile1Row.setVisibility(View.VISIBLE);
		} else if (homeRow.getVisibility() == View.VISIBLE) {
			workRow.setVisibility(View.VISIBLE);
		} else {
			homeRow.setVisibility(View.VISIBLE);
		}
		// The task is posted to the view's queue so it runs after the layout pass that the
		// visibility change triggers.
		scrollView.post(new ScrollToBottomTask(this));
	}

	private void initViews() {
		scrollView = (ScrollView) findViewById(R.id.sv_add_contacts);
		mobile2Row = findViewById(R.id.rl_mobile2);
		workRow = findViewById(R.id.rl_work);
		mobile1Row = findViewById(R.id.rl_mobile1);
		homeRow = findViewById(R.id.rl_home);

		// Only the add-more button is wired here, although onClick also handles the ids of the
		// save, SMS and call icons.
		findViewById(R.id.btn_add_more).setOnClickListener(this);

		username = (EditText) findViewById(R.id.et_username);
		mainPhone = (EditText) findViewById(R.id.et_phone_num_main);
		homePhone = (EditText) findViewById(R.id.et_phone_num_home);
		workPhone = (EditText) findViewById(R.id.et_phone_num_work);
		mobile1Phone = (EditText) findViewById(R.id.et_phone_num_mobile1);
		mobile2Phone = (EditText) findViewById(R.id.et_phone_num_mobile2);

		// This runs last, once mainPhone has been looked up.
		fillMainNumber();
	}

	private void fillMainNumber() {
		Intent intent = getIntent();
		if (intent != null) {
			// A missing extra gives null; either way the cursor moves to the end of whatever text
			// the field then holds.
			String number = intent.getStringExtra("c_number");
			mainPhone.setText(number);
			mainPhone.setSelection(mainPhone.getText().length());
		}
	}

	/**
	 * The empty raw-contact insert must come first because every data row below needs its id. The
	 * name and main number rows are always written, and the home, work, mobile1 and mobile2 rows
	 * only when their fields are non-empty.
	 */
	final void saveContact() {
		ContentValues values = new ContentValues();
		long rawContactId = 0;
		ContentResolver resolver = getContentResolver();
		// 向RawContacts.CONTENT_URI执行一个空值插入，目的是获取系统返回的rawContactId
		Uri rawContactUri = resolver.insert(RawContacts.CONTENT_URI,
				values);
		rawContactId = ContentUris.parseId(rawContactUri);
		values.clear();
		// 往data表入人名数据
		values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
		values.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
		// 往data表入联系人姓名数据
		values.put(StructuredName.FAMILY_NAME, username.getText().toString());
		resolver.insert(ContactsContract.Data.CONTENT_URI, values);
		values.clear();
		// 往data表入电话号码数据
		values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
		values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
		// This row is written unconditionally; onClick only starts a save when the main number is
		// non-empty.
		values.put(Phone.TYPE, Phone.TYPE_MAIN);
		values.put(Phone.NUMBER, mainPhone.getText().toString());
		resolver.insert(ContactsContract.Data.CONTENT_URI, values);
		
		if (!TextUtils.isEmpty(homePhone.getText().toString())) {
			// 往data表入电话号码数据
			values.clear();
			values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
			values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
			values.put(Phone.TYPE, Phone.TYPE_HOME);
			values.put(Phone.NUMBER, homePhone.getText().toString());
			resolver.insert(ContactsContract.Data.CONTENT_URI, values);
		}
		
		if (!TextUtils.isEmpty(workPhone.getText().toString())) {
			// 往data表入电话号码数据
			values.clear();
			values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
			values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
			values.put(Phone.TYPE, Phone.TYPE_WORK);
			values.put(Phone.NUMBER, workPhone.getText().toString());
			resolver.insert(ContactsContract.Data.CONTENT_URI, values);
		}
		
		if (!TextUtils.isEmpty(mobile1Phone.getText().toString())) {
			// 往data表入电话号码数据
			values.clear();
			values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
			values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
			// Stored as TYPE_OTHER, the same type mobile2 uses below.
			values.put(Phone.TYPE, Phone.TYPE_OTHER);
			values.put(Phone.NUMBER, mobile1Phone.getText().toString());
			resolver.insert(ContactsContract.Data.CONTENT_URI, values);
		}
		
		if (!TextUtils.isEmpty(mobile2Phone.getText().toString())) {
			// 往data表入电话号码数据
			values.clear();
			values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
			values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
			values.put(Phone.TYPE, Phone.TYPE_OTHER);
			values.put(Phone.NUMBER, mobile2Phone.getText().toString());
			resolver.insert(ContactsContract.Data.CONTENT_URI, values);
		}

	}
	
	/**
	 * Gathers the non-empty numbers in the order main, home, work, mobile1, mobile2. With none
	 * nothing happens, with one it goes straight to sendSms(String), and with more a list dialog
	 * lets the user choose; for example, filling main and work gives the two-item array {main,
	 * work}.
	 */
	private void sendSms() {
		List<String> phones = new ArrayList<String>();
		String main = mainPhone.getText().toString();
		String home = homePhone.getText().toString();
		String work = workPhone.getText().toString();
		String mobile1 = mobile1Phone.getText().toString();
		String mobile2 = mobile2Phone.getText().toString();
		
		if (!TextUtils.isEmpty(main)) {
			phones.add(main);
		}
		
		if (!TextUtils.isEmpty(home)) {
			phones.add(home);
		}
		
		if (!TextUtils.isEmpty(work)) {
			phones.add(work);
		}
		
		if (!TextUtils.isEmpty(mobile1)) {
			phones.add(mobile1);
		}
		
		if (!TextUtils.isEmpty(mobile2)) {
			phones.add(mobile2);
		}
		
		String[] phoneNumbers = new String[phones.size()];
		for (int i = 0; i < phones.size(); i++) {
			phoneNumbers[i] = phones.get(i);
		}
		
		// The listener gets the same array the dialog lists, so a tapped index lines up with the
		// shown number.
		if (phoneNumbers.length == 1) {
			sendSms(phoneNumbers[0]);
		} else if (phoneNumbers.length > 1) {
			//多个号码，让用户选择
			new AlertDialog.Builder(this)
				.setTitle("发送短信")
				.setItems(phoneNumbers, new AddContactsSmsListener(this, phoneNumbers))
				.setNegativeButton("取消", null).create().show();
		}
		
	}

	private void startSaving() {
		// These arguments make the dialog indeterminate and not cancelable, so the user cannot
		// dismiss it while the thread runs.
		progressDialog = ProgressDialog.show(this, "", "请等待", true, false);
		Thread saveThread = new Thread(new SaveContactTask(this));
		saveThread.start();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_save:
			// This toast appears on every tap, before the fields are checked.
			ToastUtil.show(this, "保存", Toast.LENGTH_SHORT);
			// Only the name and the main number are required; the other numbers may be empty.
			if (!TextUtils.isEmpty(username.getText().toString())
					&& !TextUtils.isEmpty(mainPhone.getText().toString())) {
				startSaving();
			} else {
				ToastUtil.show(this, "请填写至少一个姓名及电话号码", Toast.LENGTH_SHORT);
			}

			break;
		case R.id.iv_send_sms:
			sendSms();
			break;
		case R.id.iv_contacts_badge_main:
			callPhone(mainPhone.getText().toString());
			break;
		case R.id.iv_contacts_badge_home:
			callPhone(homePhone.getText().toString());
			break;
		case R.id.iv_contacts_badge_work:
			callPhone(workPhone.getText().toString());
			break;
		case R.id.iv_contacts_badge_mobile1:
			callPhone(mobile1Phone.getText().toString());
			break;
		case R.id.iv_contacts_badge_mobile2:
			callPhone(mobile2Phone.getText().toString());
			break;
		case R.id.btn_add_more:
			revealNextPhone(v);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, whose findViewById calls would otherwise return
		// null.
		setContentView(R.layout.activity_add_contacts);
		initViews();
	}

}
