/*
 * Shows and edits one contact passed as the serializable "contact" extra: a name field and up to
 * five phone rows built from contact.items, where each item holds the number at [0], a data row id
 * at [1] and a phone type at [2]. The edit icon makes the fields editable, and the save icon shows
 * a blocking progress dialog and starts UpdateTask on a new thread. saveContactsToProvider turns
 * the edited rows into one provider batch: a name update, plus an update for each filled number or
 * a delete for each emptied one. It keeps contact.items in step with the rows. The SMS button
 * sends to the only number or offers a chooser when there are several.
 */
package com.norrevan.mengcall.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentProviderOperation;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norrevan.mengcall.R;
import com.norrevan.mengcall.d.ContactNote;
import com.norrevan.mengcall.e.ToastUtil;
import com.norrevan.mengcall.e.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: PersonInfoActivity
 * @Description: 编辑联系人页面
 */
public class PersonInfoActivity extends BaseThemeActivity implements View.OnClickListener {

    /**
     * Labels are taken by row position, so the array length of 5 also caps how many rows are
     * shown.
     */
    private static final String[] phoneLabels = { "主要：", "手机：", "工作：", "移动：", "移动：" };

    /**
     * Stays null when the intent lacks the extra; nameEdit and phoneContainer are then never
     * looked up.
     */
    private ContactNote contact;
    /** 用户名 **/
    EditText nameEdit;
    /** 编辑状态图标（编辑/保存） **/
    ImageView editIcon, saveIcon;
    private LinearLayout phoneContainer;
    /** 加载框 **/
    ProgressDialog progressDialog;

    /**
     * @Title: setEditable
     * @Description: 设置输入框是否可编辑
     */
    final void setEditable(EditText textView, final boolean editable) {
        // Focus, touch focus and cursor are switched together, so a read-only field can't be
        // entered by tapping.
        if (editable) {
            textView.setFocusable(true);
            textView.setFocusableInTouchMode(true);
            textView.setCursorVisible(true);
            textView.requestFocus();
        } else {
            textView.setFocusable(false);
            textView.setFocusableInTouchMode(false);
            textView.setCursorVisible(false);
            textView.clearFocus();
        }
    }

    /**
     * @Title: setEditMode
     * @Description: 更改编辑状态样式
     */
    private void setEditMode(final boolean editable) {
        // While editing, the save icon replaces the edit icon in the same place.
        saveIcon.setVisibility(editable ? View.VISIBLE : View.INVISIBLE);
        editIcon.setVisibility(editable ? View.INVISIBLE : View.VISIBLE);
        int phones = phoneContainer.getChildCount();

        // Every phone row's number field follows the same editable state as the name.
        for (int i = 0; i < phones; i++) {
            View child = phoneContainer.getChildAt(i);
            EditText et = (EditText) child.findViewById(R.id.et_phone_num);
            setEditable(et, editable);
        }

        setEditable(nameEdit, editable);
        if (editable) {
            // Puts the cursor after the last character before the keyboard is toggled.
            nameEdit.setSelection(nameEdit.getText().length());
            UiUtil.toggleKeyboard(this);
        }
    }

    private void initViews() {
        editIcon = (ImageView) findViewById(R.id.iv_edit_contact);
        saveIcon = (ImageView) findViewById(R.id.iv_save);
        contact = (ContactNote) getIntent().getSerializableExtra("contact");
        if (contact != null) {
            nameEdit = (EditText) findViewById(R.id.et_username);
            nameEdit.setText(contact.name);
            phoneContainer = (LinearLayout) findViewById(R.id.ll_contacts_container);
            showPhoneNumbers();
        }
    }

    /**
     * @Title: showPhoneNumbers
     * @Description: 显示联系人的号码列表
     */
    final void showPhoneNumbers() {
        // Clears old rows first, so calling this again rebuilds the list instead of appending to
        // it.
        phoneContainer.removeAllViews();
        LayoutInflater inflater = this.getLayoutInflater();

        int index = 0;
        for (String[] items : (List<String[]>) contact.items) {
            View child = inflater.inflate(R.layout.layout_personinfo_contacts_item, null);
            EditText et = (EditText) child.findViewById(R.id.et_phone_num);
            et.setText(items[0]);

            TextView tag = (TextView) child.findViewById(R.id.tv_num_tag);
            tag.setText(phoneLabels[index]);

            View callBadge = child.findViewById(R.id.iv_contacts_badge);
            // The badge carries its row's number in its tag for the click listener.
            callBadge.setTag(items[0]);
            callBadge.setOnClickListener(new PhoneTagClickListener(this));

            phoneContainer.addView(child);
            index++;
            // Stops after five rows, so items beyond the fifth get no row.
            if (index >= phoneLabels.length) {
                return;
            }
        }
    }

    /**
     * @Title: saveContacts
     * @Description: 保存联系人到数据库
     */
    private void saveContacts() {
        // The dialog can't be cancelled, so the screen blocks until the background update
        // finishes.
        progressDialog = ProgressDialog.show(this, "", "wait...", false, false);
        new Thread(new UpdateTask(this)).start();
    }

    /**
     * @Title: saveContactsToProvider
     * @Description: 把编辑结果写入联系人数据库，失败返回-1
     */
    final int saveContactsToProvider() {
        // Selects the contact's name data row by raw contact id and name mimetype; the update
        // clears FAMILY_NAME and sets DISPLAY_NAME from the field.
        String[] args = new String[] { String.valueOf(contact.rawContactId), "vnd.android.cursor.item/name" };
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(Data.CONTENT_URI);
        builder.withSelection("raw_contact_id = ? AND mimetype = ?", args);
        builder.withValue(StructuredName.FAMILY_NAME, null);
        builder.withValue(StructuredName.DISPLAY_NAME, nameEdit.getText().toString());
        ops.add(builder.build());

        List<String[]> tmpItems = new ArrayList<String[]>();
        // Copies only as many items as there are rows, so tmpItems index i matches row i. The copy
        // is needed because contact.items shrinks inside the loop.
        tmpItems.addAll(contact.items.subList(0, phoneContainer.getChildCount()));
        int i = 0;
        // 已删除的号码数，删除后 contact.items 的下标会前移
        int removed = 0;
        for (String[] items : tmpItems) {
            View child = phoneContainer.getChildAt(i);
            EditText et = (EditText) child.findViewById(R.id.et_phone_num);
            String number = et.getText().toString();
            // An emptied field deletes that data row by its id in items[1] and drops the item from
            // contact.items. For example, with rows 0 to 2 and row 1 empty, index 1 is removed at
            // i=1, and at i=2 the update writes to contact.items index 1.
            if (TextUtils.isEmpty(number)) {
                args = new String[] { String.valueOf(contact.rawContactId), items[1] };
                builder = ContentProviderOperation.newDelete(Data.CONTENT_URI);
                builder.withSelection("raw_contact_id = ? AND _id = ?", args);
                ops.add(builder.build());
                contact.items.remove(i - removed);
                removed++;
            } else {
                // A filled field updates the phone row matching the id in items[1], keeping the
                // type from items[2].
                args = new String[] { String.valueOf(contact.rawContactId), "vnd.android.cursor.item/phone_v2", items[1] };
                builder = ContentProviderOperation.newUpdate(Data.CONTENT_URI);
                builder.withSelection("raw_contact_id = ? AND mimetype = ? AND _id = ?", args);
                builder.withValue(Phone.TYPE, items[2]);
                builder.withValue(Phone.NUMBER, number);
                ops.add(builder.build());
                ((String[]) contact.items.get(i - removed))[0] = number;
            }
            i++;
        }

        try {
            // contact.items has already been changed in memory by this point, whether or not the
            // batch succeeds.
            this.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
        } catch (Exception e) {
            return -1;
        }

        return 0;
    }

    /**
     * @Title: sendSms
     * @Description: 发送短信
     */
    private void sendSms() {
        // No numbers gives a toast, one number sends directly, and several open a chooser listing
        // every item, including those beyond the five shown rows.
        if (contact != null) {
            int size = contact.items.size();

            if (size == 0) {
                ToastUtil.show(this, "没有任何号码", Toast.LENGTH_SHORT);
                return;
            }
            if (size == 1) {
                sendSms(((String[]) contact.items.get(0))[0]);
            } else {
                String[] items = new String[size];
                for (int i = 0; i < size; i++) {
                    items[i] = ((String[]) contact.items.get(i))[0];
                }
                new AlertDialog.Builder(this).setTitle("发送短信").setItems(items, new PersonInfoSmsListener(this, items))
                            .setNegativeButton("取消", null).create()
                            .show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The save, SMS and edit icons are the only views handled.
        switch (v.getId()) {
        case R.id.iv_save:
            saveContacts();
            break;
        case R.id.iv_send_sms:
            sendSms();
            break;
        case R.id.iv_edit_contact:
            setEditMode(true);
            break;
        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        initViews();
    }
}
