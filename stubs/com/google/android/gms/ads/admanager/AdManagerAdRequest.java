// Stand-in for the Google Mobile Ads SDK's ad request (not served by any registry here).
package com.google.android.gms.ads.admanager;

public final class AdManagerAdRequest {
    private AdManagerAdRequest() {
    }

    public static final class Builder {
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
