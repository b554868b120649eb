/*
 * Receives the result of an interstitial load for AdManager. It stores the ad, or null on failure,
 * and clears isLoading in both cases so loadAd will accept a later request.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class AdLoadCallback extends InterstitialAdLoadCallback {
    public final AdManager manager;

    public AdLoadCallback(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        Log.e("AdManager", "Ad failed to load: " + error.getMessage());
        AdManager manager = this.manager;
        manager.interstitialAd = null;
        // Without this reset, loadAd would return early forever after a single failed load.
        manager.isLoading = false;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        Log.d("AdManager", "Ad successfully loaded.");
        AdManager manager = this.manager;
        manager.interstitialAd = ad;
        manager.isLoading = false;
    }
}
