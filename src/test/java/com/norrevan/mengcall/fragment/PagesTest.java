/*
 * Drives MainActivity under Robolectric and checks the pages of its MainFragment: page switching
 * with icon and background swaps, the dialer keypad and buttons, the recent-calls list and its
 * delete dialog, the contacts list and its sort order, and reloads on provider changes or
 * notifyCodeChanged. Each test seeds the call log or contacts through the shared resolver, calls
 * start() to build the activity, then reaches pages by their pager fragment tags. It uses await()
 * to wait for lists filled off the main thread. Rows inserted after start() reach a list only
 * through a reload.
 */
package com.norrevan.mengcall.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.CallLog.Calls;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norrevan.mengcall.HostSetup;
import com.norrevan.mengcall.R;
import com.norrevan.mengcall.activity.AddContactsActivity;
import com.norrevan.mengcall.activity.MainActivity;
import com.norrevan.mengcall.activity.PersonInfoActivity;
import com.norrevan.mengcall.d.CallRecord;
import com.norrevan.mengcall.d.ContactInfo;
import com.norrevan.mengcall.d.ContactNote;
import com.norrevan.mengcall.e.DateFormatUtil;
import com.norrevan.mengcall.e.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** MainFragment's pages (0 dialer, 1 recent calls, 2 contacts), reached from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
  /**
   * HostSetup.register() runs as each test instance is built, so the provider that stands behind
   * call() and contact() is registered before any insert.
   */
  private final ContentResolver resolver = HostSetup.register().getContext().getContentResolver();
  private MainActivity activity;
  private MainFragment main;

  private void start() {
    // Written before buildActivity so the value is already stored when the activity reads
    // preferences during setup().
    PreferenceUtil.putBoolean(RuntimeEnvironment.getApplication(), "first_open", false);
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Advances the main looper's clock by two seconds so work posted with a delay during setup has
    // run before the fragment lookups below.
    ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>"; MainFragment
    // is position 0 of the outer pager.
    main = (MainFragment) activity.getSupportFragmentManager()
        .findFragmentByTag("android:switcher:" + R.id.vp_main_container + ":0");
  }

  private Fragment page(int i) {
    // Same tag scheme inside MainFragment's child manager and its inner pager; the result is null
    // for a page the adapter has not created.
    return main.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager_container + ":" + i);
  }

  private void click(int id) {
    activity.findViewById(id).performClick();
    // Runs what the click posted to the main looper so the assertions after it see the result.
    ShadowLooper.idleMainLooper();
  }

  /** Waits out the query and loader threads; returns the list's adapter once it is not old. */
  private static ListAdapter await(ListView list, ListAdapter old) throws InterruptedException {
    // Polls up to 500 times with 10 ms sleeps, about five seconds, idling the looper each round so
    // results posted from worker threads are delivered. Passing null waits for the first load;
    // otherwise a reload must install a new adapter object, since the check is by identity.
    for (int i = 0; i < 500 && (list.getAdapter() == null || list.getAdapter() == old); i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(10);
    }
    assertTrue("not (re)loaded", list.getAdapter() != null && list.getAdapter() != old);
    return list.getAdapter();
  }

  /**
   * Casts every item to ContactInfo, and it is also used on the recent-calls list, so those
   * CallRecord items must be ContactInfo too. List.toString gives the form "[Bob 555, ...]".
   */
  private static String rows(ListAdapter adapter) {
    List<String> rows = new ArrayList<String>();
    for (int i = 0; i < adapter.getCount(); i++) {
      ContactInfo row = (ContactInfo) adapter.getItem(i);
      rows.add(row.name + " " + row.number);
    }
    return rows.toString();
  }

  private static String text(View row, int... ids) {
    StringBuilder b = new StringBuilder();
    // Joins the text of each id with single spaces; each id must name a TextView inside row.
    for (int id : ids) b.append(b.length() > 0 ? " " : "").append(((TextView) row.findViewById(id)).getText());
    return b.toString();
  }

  /**
   * Each row gets a fixed duration of 60, which the loader test reads back; the insert also
   * notifies the call-log URI, which can start a reload.
   */
  private void call(String number, String name, int type, long date) {
    ContentValues v = new ContentValues();
    v.put(Calls.NUMBER, number);
    v.put(Calls.CACHED_NAME, name);
    v.put(Calls.TYPE, type);
    v.put(Calls.DATE, date);
    v.put(Calls.DURATION, 60);
    resolver.insert(Calls.CONTENT_URI, v);
  }

  /** Saved as AddContactsActivity does; returns {raw contact id, data _id of each number}. */
  private long[] contact(String name, String... numbers) {
    // ids[0] holds the raw contact id and ids[1..] the data _id of each number; the name row's
    // data _id is not kept.
    long[] ids = new long[numbers.length + 1];
    ids[0] = ContentUris.parseId(resolver.insert(RawContacts.CONTENT_URI, new ContentValues()));
    // Pass 0 writes the name row and passes 1 to numbers.length write the phone rows, so a contact
    // with no numbers gets only a name row and no phone row.
    for (int i = 0; i <= numbers.length; i++) {
      ContentValues v = new ContentValues();
      v.put(Data.RAW_CONTACT_ID, ids[0]);
      if (i == 0) {
        v.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
        // Only FAMILY_NAME is set, so HostProvider's phones view builds display_name from the
        // family name alone.
        v.put(StructuredName.FAMILY_NAME, name);
      } else {
        v.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
        // First number is TYPE_MAIN, every later one TYPE_HOME; the contacts test checks these in
        // the note's items.
        v.put(Phone.TYPE, i == 1 ? Phone.TYPE_MAIN : Phone.TYPE_HOME);
        v.put(Phone.NUMBER, numbers[i - 1]);
      }
      long id = ContentUris.parseId(resolver.insert(Data.CONTENT_URI, v));
      // Example: contact(name, "137...", "0101234") returns {raw id, _id of the 137 row, _id of
      // the 0101234 row}.
      if (i > 0) ids[i] = id;
    }
    return ids;
  }

  private void step(int button, int page, int left, int right) {
    click(button);
    assertEquals(page, ((ViewPager) activity.findViewById(R.id.pager_container)).getCurrentItem());
    for (int[] icon : new int[][] {{R.id.iv_switch_left, left}, {R.id.iv_switch_right, right}}) {
      // The shadow reports which drawable resource the icon was inflated from.
      assertEquals(icon[1], shadowOf(((ImageView) activity.findViewById(icon[0])).getDrawable()).getCreatedFromResId());
    }
    // On the dialer the dialer colour is on rl_main and the bar has no background; on the other
    // pages the tab-bar colour moves to the bar and rl_main is cleared.
    boolean dialer = page == 0;
    View bar = activity.findViewById(R.id.ll_bottom_control), bg = activity.findViewById(R.id.rl_main);
    assertEquals(activity.getResources().getColor(dialer ? R.color.dialer_xhr : R.color.tabbar_xhr),
        ((ColorDrawable) (dialer ? bg : bar).getBackground()).getColor());
    assertNull((dialer ? bar : bg).getBackground());
    assertEquals(dialer ? View.VISIBLE : View.GONE, activity.findViewById(R.id.ll_suprise_container).getVisibility());
  }

  @Test
  public void switchingPagesSwapsIconsAndBackgroundsAndSurpriseTogglesChildrenMode() {
    start();
    int r = R.drawable.btn_recent_calls, d = R.drawable.btn_dialer, c = R.drawable.btn_contacts;
    // Each icon shows the page its button leads to: from 0 left goes to 1 and right to 2, from 1
    // left goes to 0 and right to 2, from 2 left goes to 0 and right to 1.
    step(R.id.iv_switch_right, 2, d, r);
    step(R.id.iv_switch_left, 0, r, c);
    step(R.id.iv_switch_left, 1, d, c);
    step(R.id.iv_switch_right, 2, d, r);
    step(R.id.iv_switch_right, 1, d, c);
    step(R.id.iv_switch_left, 0, r, c);

    // The first round turns children mode on and the second turns it off; the positive button's
    // label differs between the two states.
    for (boolean on : new boolean[] {true, false}) {
      click(R.id.iv_suprise2);
      TextView confirm = ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE);
      assertEquals(on ? "儿童模式" : "取消儿童模式", confirm.getText().toString());
      confirm.performClick();
      ShadowLooper.idleMainLooper();
      assertEquals(on, PreferenceUtil.getBoolean(activity, "children_mode", false));
    }
  }

  @Test
  public void dialerTypesDeletesCallsAddsContactAndLocatesGuideButtons() {
    start();
    View dialer = page(0).getView();
    // Keypad buttons are found by a view tag equal to their character.
    for (char key : "0123456789*#".toCharArray()) dialer.findViewWithTag("" + key).performClick();
    assertEquals("0123456789*#", text(dialer, R.id.tv_number));
    // Each delete removes the last character, so two presses take "...9*#" back to "...9".
    click(R.id.iv_delete);
    click(R.id.iv_delete);
    assertEquals("0123456789", text(dialer, R.id.tv_number));

    click(R.id.iv_call);
    // getNextStartedActivity pops the recorded intent, so each check sees the intent its own click
    // started.
    Intent call = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CALL, call.getAction());
    assertEquals(Uri.parse("tel:0123456789"), call.getData());
    click(R.id.iv_add_contacts);
    Intent add = shadowOf(activity).getNextStartedActivity();
    assertEquals(AddContactsActivity.class.getName(), add.getComponent().getClassName());
    assertEquals("0123456789", add.getStringExtra("c_number"));

    DialerFragment f = (DialerFragment) page(0);
    int[][] xy = {f.getAddContactsLocation(), f.getCallLocation(), f.getDeleteLocation()};
    // getPageRects must give the same three points in the order add contact, call, delete.
    assertArrayEquals(xy, main.getPageRects());
    // one row on screen, left to right
    assertTrue(0 <= xy[0][0] && xy[0][0] < xy[1][0] && xy[1][0] < xy[2][0] && xy[2][0] < dialer.getWidth());
    assertTrue(xy[0][1] > 0 && xy[0][1] == xy[1][1] && xy[1][1] == xy[2][1]);
  }

  @Test
  public void recentCallsShowTapDialsLongPressDeletesNumberAndReloads() throws Exception {
    call("13800000001", "小明", Calls.INCOMING_TYPE, 1000000L);
    call("13800000001", "小明", Calls.OUTGOING_TYPE, 2000000L);
    call("13900000002", null, Calls.MISSED_TYPE, 3000000L);
    start();
    click(R.id.iv_switch_left);
    ListView list = ((RecentCallsFragment) page(1)).listView;
    ListAdapter adapter = await(list, null);
    int[] ids = {R.id.tv_name, R.id.tv_number, R.id.tv_call_type, R.id.tv_call_time};
    // Newest first: the unnamed missed call leads, with its number shown in the name slot.
    assertEquals("13900000002 13900000002 未接 " + DateFormatUtil.formatTime(3000000L),
        text(adapter.getView(0, null, list), ids));
    View row = adapter.getView(1, null, list);
    // The two calls from one number merge into one row; either call type is accepted, and the
    // count of 2 confirms the merge.
    assertTrue(text(row, ids).matches("小明 13800000001 (来电|去电) .+"));
    assertEquals(2, adapter.getCount());

    // A tap dials (ACTION_DIAL) rather than calling.
    list.performItemClick(row, 1, 1);
    Intent dial = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals(Uri.parse("tel:13800000001"), dial.getData());

    // The long-click is consumed and opens a confirmation; its confirming label is on the negative
    // button, so that is the one clicked.
    assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, row, 1, 1));
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("确定删除此条记录", shadowOf(dialog).getTitle().toString());
    TextView confirm = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
    assertEquals("确定", confirm.getText().toString());
    confirm.performClick();
    // Deleting removes every call-log row for that number, two here, and the provider's change
    // notice reloads the list.
    assertEquals("[13900000002 13900000002]", rows(await(list, adapter)));
    try (Cursor left = resolver.query(Calls.CONTENT_URI, null, null, null, null)) {
      assertEquals(1, left.getCount());
    }

    adapter = list.getAdapter();
    list.getOnItemLongClickListener().onItemLongClick(list, adapter.getView(0, null, list), 0, 0);
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    // Inline instead of await, because after the last number is deleted the list may be left with
    // no adapter at all.
    for (int i = 0; i < 500 && list.getAdapter() == adapter; i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(10);
    }
    assertEquals("the last number deleted leaves no row", 0, list.getCount());
  }

  @Test
  public void contactsSortByInitialTapOpensPersonInfoAndChangeReloads() throws Exception {
    contact("张三", "13800000003");
    contact("Bob", "555");
    long[] li = contact("李四", "13700000004", "0101234");
    contact("无号码");
    start();
    click(R.id.iv_switch_right);
    ListView list = (ListView) page(2).getView().findViewById(R.id.lv_contacts);
    ListAdapter adapter = await(list, null);
    // Four contacts were saved but the one without a number has no phone row, leaving three.
    assertEquals(3, adapter.getCount());
    View row = adapter.getView(1, null, list);
    assertEquals("李四 13700000004", text(row, R.id.tv_name, R.id.tv_number));

    list.performItemClick(row, 1, 1);
    Intent open = shadowOf(activity).getNextStartedActivity();
    assertEquals(PersonInfoActivity.class.getName(), open.getComponent().getClassName());
    // The note's items hold one String[] per number in save order: {number, data _id, phone type}.
    ContactNote note = (ContactNote) open.getSerializableExtra("contact");
    assertEquals("李四 13700000004 " + li[0], note.name + " " + note.number + " " + note.rawContactId);
    assertArrayEquals(new String[] {"13700000004", "" + li[1], "" + Phone.TYPE_MAIN}, (String[]) note.items.get(0));
    assertArrayEquals(new String[] {"0101234", "" + li[2], "" + Phone.TYPE_HOME}, (String[]) note.items.get(1));

    // Saving after start notifies the contacts authority, which reloads the list with the new name
    // in sorted position.
    contact("王五", "13600000005");
    assertEquals("[Bob 555, 李四 13700000004, 王五 13600000005, 张三 13800000003]", rows(await(list, adapter)));
  }

  @Test
  public void callLogLoaderMergesOneNumberSortsNewestFirstAndNamesOperators() {
    start();
    call("10086", "客服", Calls.OUTGOING_TYPE, 100L);
    call("10010", null, Calls.INCOMING_TYPE, 200L);
    call("10000", null, Calls.MISSED_TYPE, 300L);
    call("555", null, Calls.INCOMING_TYPE, 400L);
    call("555", null, Calls.OUTGOING_TYPE, 450L);
    call("666", null, Calls.VOICEMAIL_TYPE, 500L);
    RecentCallsFragment recent = (RecentCallsFragment) page(1);
    // Runs the loader on this thread over a cursor sorted by number, so the result depends on the
    // loader's own merging and ordering. Both 555 rows merge, rows sort newest first (450, 300,
    // 200, 100), the three short numbers show operator names even where a cached name was given,
    // and the voicemail row at 500 is absent.
    new CallLogLoader(recent, resolver.query(Calls.CONTENT_URI, RecentCallsFragment.PROJECTION, null, null,
        Calls.NUMBER)).run();
    assertEquals("[555 555, 中国电信 10000, 中国联通 10010, 中国移动 10086]", rows(recent.listView.getAdapter()));
    assertEquals(60, ((CallRecord) recent.listView.getAdapter().getItem(0)).duration);
  }

  @Test
  public void notifyCodeChangedReloadsRecentCallsFor1000AndContactsFor2000() throws Exception {
    // One call so the recent list gets an adapter to compare against.
    call("13800000001", null, Calls.INCOMING_TYPE, 1L);
    start();
    ListView calls = ((RecentCallsFragment) page(1)).listView;
    ListView contacts = (ListView) page(2).getView().findViewById(R.id.lv_contacts);
    ListAdapter c = await(calls, null), p = await(contacts, null);
    // Code 1000 must reload only the recent calls, so the contacts adapter stays the same object;
    // code 2000 does the reverse.
    main.notifyCodeChanged(1000);
    c = await(calls, c);
    assertSame(p, contacts.getAdapter());
    main.notifyCodeChanged(2000);
    await(contacts, p);
    assertSame(c, calls.getAdapter());
  }
}
