/*
 * Dial-pad page. The twelve keys append their tag text to the number field, delete drops the last
 * character, call starts ACTION_CALL for the typed number, and add opens AddContactsActivity with
 * the number as "c_number". Every click goes through one onClick that switches on the view id. The
 * three location getters report where the add, call and delete buttons sit on screen.
 */
package com.norrevan.mengcall.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrevan.mengcall.R;
import com.norrevan.mengcall.activity.AddContactsActivity;

/**
 * 拨号盘：keys carry their character as the view tag.
 */
public class DialerFragment extends LoggingFragment implements View.OnClickListener {
  private static final int[] KEY_IDS = {R.id.key_0, R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4,
      R.id.key_5, R.id.key_6, R.id.key_7, R.id.key_8, R.id.key_9, R.id.key_star, R.id.key_pound};
  private TextView numberText;
  private View addContactsButton;
  private View callButton;
  private View deleteButton;

  public static DialerFragment newInstance() {
    return new DialerFragment();
  }

  /**
   * Returns the view's top-left corner on screen as {x, y}; the button fields are null until
   * onCreateView has run.
   */
  private static int[] getLocation(View v) {
    int[] location = new int[2];
    v.getLocationOnScreen(location);
    return location;
  }

  public int[] getAddContactsLocation() {
    return getLocation(addContactsButton);
  }

  public int[] getCallLocation() {
    return getLocation(callButton);
  }

  public int[] getDeleteLocation() {
    return getLocation(deleteButton);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_dialer, null);
    numberText = (TextView) v.findViewById(R.id.tv_number);
    addContactsButton = v.findViewById(R.id.iv_add_contacts);
    callButton = v.findViewById(R.id.iv_call);
    deleteButton = v.findViewById(R.id.iv_delete);
    addContactsButton.setOnClickListener(this);
    callButton.setOnClickListener(this);
    deleteButton.setOnClickListener(this);
    for (int id : KEY_IDS) v.findViewById(id).setOnClickListener(this);
    return v;
  }

  @Override
  public void onClick(View v) {
    // The text is read once, before the switch, so each branch works on the number as it stood
    // before this click.
    String number = numberText.getText().toString();
    switch (v.getId()) {
      case R.id.iv_delete:
        // For example, "1008" becomes "100"; an empty field is left unchanged.
        if (number.length() > 0) numberText.setText(number.substring(0, number.length() - 1));
        break;
      case R.id.iv_call:
        // An empty number starts nothing, and ACTION_CALL places the call directly instead of
        // opening the dialer.
        if (!TextUtils.isEmpty(number))
          startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
        break;
      case R.id.iv_add_contacts:
        // The number is passed even when it is empty.
        startActivity(new Intent(getActivity(), AddContactsActivity.class).putExtra("c_number", number));
        break;
      default: // 数字键
        // Only the KEY_IDS views reach this branch, and each must carry a String tag, or the cast
        // throws.
        numberText.append((String) v.getTag());
        break;
    }
  }
}
