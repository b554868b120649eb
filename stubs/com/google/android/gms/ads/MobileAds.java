// Stand-in for the Google Mobile Ads SDK (not served by any registry here): no network, no real ads.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static boolean initialized;

    private MobileAds() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }
}
