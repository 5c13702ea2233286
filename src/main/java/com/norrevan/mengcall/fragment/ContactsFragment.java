/*
 * Contacts page that queries phone data rows asynchronously through QueryFragment and folds them
 * into one ContactNote per raw contact. It sorts the notes by the pinyin initial of the name, then
 * by the name itself. reloadData, called from onCreateView, starts the query. onQueryComplete
 * builds a fresh adapter from the cursor. Tapping a row opens PersonInfoActivity with that
 * ContactNote under the "contact" extra.
 */
package com.norrevan.mengcall.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.norrevan.mengcall.R;
import com.norrevan.mengcall.activity.PersonInfoActivity;
import com.norrevan.mengcall.adapter.ArrayAdapterBase;
import com.norrevan.mengcall.d.ContactNote;
import com.norrevan.mengcall.e.PinyinUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 联系人：one row per raw contact that has a phone number, ordered by the pinyin initial of the name.
 */
public class ContactsFragment extends QueryFragment implements AdapterView.OnItemClickListener {
  /**
   * The order is fixed: onQueryComplete reads by index, 0 name, 1 number, 2 raw contact id, 3 data
   * row _ID, 4 phone type.
   */
  static final String[] PROJECTION = {Phone.DISPLAY_NAME, Phone.NUMBER, Phone.RAW_CONTACT_ID, Phone._ID, Phone.TYPE};
  private ListView listView;

  public static ContactsFragment newInstance() {
    return new ContactsFragment();
  }

  /**
   * A null name sorts as the empty string, so compareTo is never called on null.
   */
  private static String sortName(ContactNote note) {
    return note.name == null ? "" : note.name;
  }

  @Override
  protected void reloadData() {
    // Rows come back in data _ID order, so for each raw contact the earliest phone row supplies
    // the note's name and main number.
    startQuery(0, null, Phone.CONTENT_URI, PROJECTION, null, null, Phone._ID);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_contacts, null);
    listView = (ListView) v.findViewById(R.id.lv_contacts);
    listView.setOnItemClickListener(this);
    reloadData();
    return v;
  }

  @Override
  public void onQueryComplete(int token, Object cookie, Cursor c) {
    // 同一联系人的号码合并为一条
    Map<Long, ContactNote> notes = new LinkedHashMap<Long, ContactNote>();
    // Later rows of the same raw contact only add an item. For example, rows (A, 10086, raw 1) and
    // (A, 139, raw 1) give one note with number 10086 and two items.
    while (c.moveToNext()) {
      long rawId = c.getLong(2);
      ContactNote note = notes.get(rawId);
      if (note == null) {
        note = new ContactNote();
        note.name = c.getString(0);
        note.number = c.getString(1);
        note.rawContactId = rawId;
        notes.put(rawId, note);
      }
      // Each item is {number, data row _ID, type} as strings, from columns 1, 3 and 4.
      note.items.add(new String[] {c.getString(1), c.getString(3), c.getString(4)});
    }
    // The base class leaves the cursor to the subclass, so it is closed here once it has been
    // read.
    closeCursor(c);
    List<ContactNote> list = new ArrayList<ContactNote>(notes.values());
    // Collections.sort is stable, so notes equal on both initial and name keep the _ID order they
    // got from the LinkedHashMap.
    Collections.sort(list, new Comparator<ContactNote>() {
      @Override
      public int compare(ContactNote lhs, ContactNote rhs) {
        int result = PinyinUtil.getInitial(sortName(lhs)).compareTo(PinyinUtil.getInitial(sortName(rhs)));
        return result != 0 ? result : sortName(lhs).compareTo(sortName(rhs));
      }
    });
    final LayoutInflater inflater = LayoutInflater.from(getActivity());
    // Each completed query replaces the list's adapter with a new one.
    listView.setAdapter(new ArrayAdapterBase(list) {
      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) convertView = inflater.inflate(R.layout.layout_contacts_item, parent, false);
        ContactNote note = (ContactNote) getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(note.name);
        ((TextView) convertView.findViewById(R.id.tv_number)).setText(note.number);
        return convertView;
      }
    });
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    Intent intent = new Intent(getActivity(), PersonInfoActivity.class);
    // The cast selects a putExtra overload, so ContactNote is Serializable or Parcelable;
    // PersonInfoActivity reads it back under "contact".
    intent.putExtra("contact", (ContactNote) listView.getAdapter().getItem(position));
    startActivity(intent);
  }
}
