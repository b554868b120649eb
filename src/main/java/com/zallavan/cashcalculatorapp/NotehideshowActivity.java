/*
 * Shows the activity_notehideshow layout and holds no state or listeners of its own.
 */
package com.zallavan.cashcalculatorapp;

import android.os.Bundle;

import base.BaseActivity;

public class NotehideshowActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notehideshow);
    }
}
