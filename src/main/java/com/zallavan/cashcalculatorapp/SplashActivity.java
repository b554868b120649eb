/*
 * Shows a full-screen splash layout, starts Mobile Ads SDK initialization and posts DelayedAction
 * to run after 2000 ms.
 */
package com.zallavan.cashcalculatorapp;

import core.DelayedAction;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.google.android.gms.ads.MobileAds;

import base.BaseActivity;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends BaseActivity {

    public static final int INITIAL_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        MobileAds.initialize(this);

        // The no-argument Handler binds to the main thread's looper, so DelayedAction runs on the
        // UI thread even if ads initialization has not finished.
        new Handler().postDelayed(new DelayedAction(this), 2000);
    }
}
