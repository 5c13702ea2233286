/*
 * A bare activity that only runs the base onCreate, with no layout or behaviour of its own.
 */
package com.norrevan.mengcall.activity;

import android.app.Activity;
import android.os.Bundle;

public class CallInActivity extends Activity
{

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
}
