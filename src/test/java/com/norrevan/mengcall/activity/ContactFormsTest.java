/*
 * Robolectric tests of adding a contact from the dial pad and of editing one on the person page.
 * They run against a HostProvider subclass registered for the contacts, call-log and media
 * authorities. Saves finish asynchronously, so waitFor runs the main looper and polls until a
 * condition holds. rows lists every data row the provider holds, so each test checks the exact
 * writes. put seeds a contact and returns the ContactNote the contacts page would build for it.
 */
package com.norrevan.mengcall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norrevan.mengcall.R;
import com.norrevan.mengcall.d.ContactNote;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import host.HostProvider;

/** Add contact and edit contact, against the provider stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContactFormsTest {
    /** The provider stand-in; counts batches, fails them while fail is set. */
    static class Host extends HostProvider {
        /**
         * Counts every batch, including those that then fail, so a test can count save attempts.
         */
        int batches;
        boolean fail;
        @Override
        public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> ops)
                throws OperationApplicationException {
            batches++;
            // While set, every batch throws before reaching the provider, so the stored rows stay
            // unchanged.
            if (fail) throw new OperationApplicationException("down");
            return super.applyBatch(ops);
        }
    }

    /**
     * JUnit creates a new test instance for each test method, so batches and fail start at 0 and
     * false in each test.
     */
    private final Host host = new Host();

    @Before
    public void setUp() {
        // The provider is registered here directly rather than through HostSetup, so the app's
        // resolver reaches this counting subclass.
        host.attachInfo(RuntimeEnvironment.getApplication(), new ProviderInfo()); // as HostSetup.register()
        for (String authority : new String[] {"com.android.contacts", "call_log", "media"}) {
            ShadowContentResolver.registerProviderInternal(authority, host);
        }
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Polls up to 250 times, sleeping 20 ms each time, about five seconds in all, and runs the
        // queued main-looper tasks on each pass; the final assert fails the test if the condition
        // never held.
        for (int i = 0; i < 250 && !done.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    /** Every data row as "raw mimetype data1 data2 data3". */
    private String rows() {
        List<String> rows = new ArrayList<String>();
        // Queries the provider object directly; ordering by _id gives insertion order.
        Cursor c = host.query(Data.CONTENT_URI, new String[] {"raw_contact_id", "mimetype", "data1", "data2",
                "data3"}, null, null, "_id");
        while (c.moveToNext()) {
            // replaceAll keeps only what follows the last slash of the mimetype, e.g.
            // vnd.android.cursor.item/phone_v2 becomes phone_v2.
            rows.add(c.getLong(0) + " " + c.getString(1).replaceAll(".*/", "") + " " + c.getString(2) + " "
                    + c.getString(3) + " " + c.getString(4));
        }
        c.close();
        return rows.toString();
    }

    /** Puts a contact into the provider; returns its ContactNote as ContactsFragment builds it. */
    private ContactNote put(String name, String... numbers) {
        ContactNote note = new ContactNote();
        note.name = name;
        note.number = numbers[0];
        // The provider assigns raw contact ids, so the first contact added in a test gets 1 and
        // the next gets 2, as the expected rows show.
        note.rawContactId = ContentUris.parseId(host.insert(RawContacts.CONTENT_URI, new ContentValues()));
        ContentValues v = new ContentValues();
        v.put(Data.RAW_CONTACT_ID, note.rawContactId);
        v.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
        v.put(StructuredName.DISPLAY_NAME, name);
        host.insert(Data.CONTENT_URI, v);
        // The same ContentValues is reused; StructuredName.DISPLAY_NAME and Phone.NUMBER are both
        // data1, so each number overwrites the name there.
        v.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
        v.put(Phone.TYPE, "2"); // mobile
        for (String number : numbers) {
            v.put(Phone.NUMBER, number);
            String id = host.insert(Data.CONTENT_URI, v).getLastPathSegment();
            // Each item is {number, data row id, type}, the layout ContactsFragment builds from
            // its columns 1, 3 and 4.
            note.items.add(new String[] {number, id, "2"});
        }
        return note;
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(TextView v) {
        return v.getText().toString();
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static TextView field(Activity a, int id) {
        return a.findViewById(id);
    }

    /** The last started intent as "action data". */
    private static String started(Activity a) {
        // getNextStartedActivity consumes the intent, so each call reads the next start not yet
        // seen; if nothing was started it returns null and getAction throws.
        Intent i = shadowOf(a).getNextStartedActivity();
        return i.getAction() + " " + i.getData();
    }

    private static TextView row(PersonInfoActivity p, int index, int id) {
        // Finds a view by id inside the index-th child row of the phone-number container.
        return ((ViewGroup) p.findViewById(R.id.ll_contacts_container)).getChildAt(index).findViewById(id);
    }

    private static TextView number(PersonInfoActivity p, int index) {
        return row(p, index, R.id.et_phone_num);
    }

    /** Saves the edit; waits for the result on the UI thread (the edit icon is back). */
    private static void save(PersonInfoActivity p, String toast) throws Exception {
        tap(p, R.id.iv_save);
        waitFor(() -> p.editIcon.getVisibility() == View.VISIBLE);
        // Checks the latest toast, which tells a successful save from a failed one.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addContactFromDialerSavesEveryNumberClosesAndShowsOnContactsPage() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        // Finds the contacts list through two FragmentPagerAdapter tags of the form
        // android:switcher:<pager id>:<position>: page 0 of the main pager, then page 2 of that
        // fragment's own pager.
        ListView contacts = (ListView) main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_main_container + ":0").getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager_container + ":2").getView()
                .findViewById(R.id.lv_contacts);
        // Waits for the first asynchronous query; the provider starts empty, so the list has 0
        // rows.
        waitFor(() -> contacts.getAdapter() != null);
        assertEquals(0, contacts.getAdapter().getCount());

        // DialerFragment passes "c_number", and it fills the main number field.
        AddContactsActivity a = start(AddContactsActivity.class, new Intent().putExtra("c_number", "10086"));
        assertEquals("10086", text(field(a, R.id.et_phone_num_main)));
        tap(a, R.id.iv_send_sms);
        assertEquals(Intent.ACTION_SENDTO + " smsto:10086", started(a));
        tap(a, R.id.iv_contacts_badge_main);
        assertEquals(Intent.ACTION_CALL + " tel:10086", started(a));

        // Three taps reveal the home, work and mobile1 rows, in the order the visibility test
        // checks.
        for (int i = 0; i < 3; i++) tap(a, R.id.btn_add_more);
        field(a, R.id.et_phone_num_home).setText("020-555");
        field(a, R.id.et_phone_num_mobile1).setText("139");
        tap(a, R.id.iv_send_sms);
        // With several numbers filled in, SMS opens a picker listing 10086, 020-555 and 139, so
        // item 2 is 139.
        ShadowAlertDialog list = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(3, list.getItems().length);
        list.clickOnItem(2);
        assertEquals(Intent.ACTION_SENDTO + " smsto:139", started(a));

        field(a, R.id.et_username).setText("王小明");
        tap(a, R.id.iv_save);
        waitFor(() -> a.isFinishing());
        // By ContactsContract constants, 12 is TYPE_MAIN, 1 is TYPE_HOME and 7 is TYPE_OTHER, so
        // mobile1 is stored as other. The empty work row writes nothing. The add form stores the
        // name in data3, while the edit test finds it in data1.
        assertEquals("[1 name null null 王小明, 1 phone_v2 10086 12 null, 1 phone_v2 020-555 1 null,"
                + " 1 phone_v2 139 7 null]", rows());

        // The contacts page reaches one row without any action from the test, which checks that it
        // refreshes after the save.
        waitFor(() -> contacts.getAdapter().getCount() == 1);
        View item = contacts.getAdapter().getView(0, null, contacts);
        assertEquals("王小明", text(item.findViewById(R.id.tv_name)));
        // The list row shows the first number saved as the contact's number.
        assertEquals("10086", text(item.findViewById(R.id.tv_number)));
    }

    @Test
    public void addMoreRevealsHomeWorkMobile1Mobile2ThenHides() {
        AddContactsActivity a = start(AddContactsActivity.class, null);
        int[] rows = {R.id.rl_home, R.id.rl_work, R.id.rl_mobile1, R.id.rl_mobile2};
        // For each count from 0 to 4, exactly the first rows up to that count are visible.
        // btn_add_more stays visible until all four rows are shown, and then becomes INVISIBLE
        // rather than GONE.
        for (int shown = 0; shown <= 4; shown++) {
            for (int r = 0; r < 4; r++) {
                assertEquals(shown + " shown, row " + r, r < shown ? View.VISIBLE : View.GONE,
                        a.findViewById(rows[r]).getVisibility());
            }
            assertEquals(shown < 4 ? View.VISIBLE : View.INVISIBLE, a.findViewById(R.id.btn_add_more).getVisibility());
            if (shown < 4) tap(a, R.id.btn_add_more);
        }
    }

    @Test
    public void addContactWithoutNameOrMainNumberIsRefused() {
        AddContactsActivity a = start(AddContactsActivity.class, new Intent().putExtra("c_number", "10086"));
        // First the name is empty with a number set, then the name is set with the number cleared;
        // both are refused with the same toast.
        tap(a, R.id.iv_save);
        assertEquals("请填写至少一个姓名及电话号码", ShadowToast.getTextOfLatestToast());
        field(a, R.id.et_username).setText("王小明");
        field(a, R.id.et_phone_num_main).setText("");
        tap(a, R.id.iv_save);
        assertEquals("请填写至少一个姓名及电话号码", ShadowToast.getTextOfLatestToast());
        assertEquals(null, a.progressDialog); // no save started, so none can write later
        // Both the raw contact table and the data table stay empty, so nothing was written.
        assertEquals(0, host.query(RawContacts.CONTENT_URI, null, null, null, null).getCount());
        assertEquals("[]", rows());
    }

    @Test
    public void editContactSavesInOneBatchAndReturnsToReadOnly() throws Exception {
        ContactNote note = put("王小明", "10086", "139");
        PersonInfoActivity p = start(PersonInfoActivity.class, new Intent().putExtra("contact", note));
        // The page opens read-only: the fields hold the note's values and cannot take focus until
        // the edit icon is tapped.
        assertEquals("王小明", text(p.nameEdit));
        assertEquals("139", text(number(p, 1)));
        // Type 2, as stored by put, is shown with the mobile label.
        assertEquals("手机：", text(row(p, 1, R.id.tv_num_tag)));
        assertFalse(p.nameEdit.isFocusable() || number(p, 0).isFocusable());
        row(p, 1, R.id.iv_contacts_badge).performClick();
        assertEquals(Intent.ACTION_CALL + " tel:139", started(p));
        tap(p, R.id.iv_send_sms);
        // With two numbers, SMS opens a picker, and item 1 is 139.
        ShadowAlertDialog list = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(2, list.getItems().length);
        list.clickOnItem(1);
        assertEquals(Intent.ACTION_SENDTO + " smsto:139", started(p));

        tap(p, R.id.iv_edit_contact);
        assertTrue(p.nameEdit.isFocusable() && number(p, 1).isFocusable());
        p.nameEdit.setText("王大明");
        number(p, 1).setText("13800");
        save(p, "更新成功");
        // One applyBatch carries the name update and both phone updates; the name now sits in
        // data1, and both phones keep type 2.
        assertEquals(1, host.batches);
        assertEquals("[1 name 王大明 null null, 1 phone_v2 10086 2 null, 1 phone_v2 13800 2 null]", rows());
        assertFalse(p.nameEdit.isFocusable() || number(p, 1).isFocusable());
        assertEquals(View.INVISIBLE, p.saveIcon.getVisibility());
        assertEquals("13800", text(number(p, 1)));

        // While the provider fails, the save shows the failure toast, yet the page still returns
        // to read-only.
        host.fail = true;
        tap(p, R.id.iv_edit_contact);
        save(p, "更新失败");
        assertFalse(p.nameEdit.isFocusable());
    }

    @Test
    public void editThatEmptiesANumberDeletesItsRow() throws Exception {
        ContactNote note = put("王小明", "10086", "139");
        PersonInfoActivity p = start(PersonInfoActivity.class, new Intent().putExtra("contact", note));
        tap(p, R.id.iv_edit_contact);
        // Emptying a number deletes its data row and removes its view row, and the remaining
        // number moves to index 0.
        number(p, 0).setText("");
        save(p, "更新成功");
        assertEquals("[1 name 王小明 null null, 1 phone_v2 139 2 null]", rows());
        assertEquals(1, ((ViewGroup) p.findViewById(R.id.ll_contacts_container)).getChildCount());
        assertEquals("139", text(number(p, 0)));
        tap(p, R.id.iv_send_sms);
        assertEquals(Intent.ACTION_SENDTO + " smsto:139", started(p));

        tap(p, R.id.iv_edit_contact);
        // Emptying the last number leaves only the name row, and SMS then shows the no-number
        // toast.
        number(p, 0).setText("");
        save(p, "更新成功");
        assertEquals("[1 name 王小明 null null]", rows());
        tap(p, R.id.iv_send_sms);
        assertEquals("没有任何号码", ShadowToast.getTextOfLatestToast());

        // For the second contact (raw id 2) with six numbers, deleting the first leaves five rows
        // at indexes 0 to 4, so 6 ends up at index 4.
        PersonInfoActivity six = start(PersonInfoActivity.class,
                new Intent().putExtra("contact", put("六号", "1", "2", "3", "4", "5", "6")));
        tap(six, R.id.iv_edit_contact);
        number(six, 0).setText("");
        save(six, "更新成功");
        assertEquals("[1 name 王小明 null null, 2 name 六号 null null, 2 phone_v2 2 2 null, 2 phone_v2 3 2 null, "
                + "2 phone_v2 4 2 null, 2 phone_v2 5 2 null, 2 phone_v2 6 2 null]", rows());
        assertEquals("6", text(number(six, 4)));
    }
}
