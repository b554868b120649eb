// Stand-in for the Google Mobile Ads SDK's banner view (not served by any registry here): a plain
// view that keeps the request it was asked to load and shows no ad.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class AdManagerAdView extends View {
    public AdManagerAdRequest request;

    public AdManagerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdManagerAdRequest request) {
        this.request = request;
    }
}
