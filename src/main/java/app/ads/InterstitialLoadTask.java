/*
 * Loads one interstitial ad with an empty Ad Manager request when run, wherever it is posted.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * The interstitial load that AdManager.loadAd posts to the main looper.
 */
public final class InterstitialLoadTask implements Runnable {
    public final AdManager manager;
    public final Context context;

    public InterstitialLoadTask(AdManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void run() {
        // Each run starts a new load, and the result goes to an AdLoadCallback holding the
        // manager.
        InterstitialAd.load(context, "YOUR_AD_UNIT_ID", new AdManagerAdRequest.Builder().build(), new AdLoadCallback(manager));
    }
}
