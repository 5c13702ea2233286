/*
 * Shows the registration layout and handles no clicks.
 */
package com.norrevan.mengcall.activity;

import android.os.Bundle;
import android.view.View;

import com.norrevan.mengcall.R;

/** @ClassName: RegisterActivity
 * @Description: 注册页面 */
public class RegisterActivity extends BaseThemeActivity {

    @Override
    public void click(View v) {
        // Only the default case exists, so every click is ignored.
        switch (v.getId()) {
        default:
            break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
    }

}
