/*
 * Reacts to the full-screen ad's lifecycle on behalf of AdManager, and every outcome clears the
 * held interstitial. A dismissal also counts one shown ad and persists the hourly counter and
 * window start. A dismissal or a failure starts loading the next ad and finishes the activity when
 * finishOnDismiss was requested.
 */
package app.ads;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdFullScreenCallback extends FullScreenContentCallback {
    public final AdManager manager;
    public final Activity activity;
    public final boolean finishOnDismiss;

    public AdFullScreenCallback(AdManager manager, Activity activity, boolean finishOnDismiss) {
        this.manager = manager;
        this.activity = activity;
        this.finishOnDismiss = finishOnDismiss;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("AdManager", "Ad dismissed.");
        AdManager manager = this.manager;
        manager.interstitialAd = null;
        // Counting happens only on dismissal, so an ad that fails to show does not use up the
        // hourly allowance checked in showAd.
        ++manager.shownCountThisHour;
        Activity activity = this.activity;
        SharedPreferences.Editor editor = activity.getSharedPreferences("AdPrefse", 0).edit();
        editor.putInt("adsShownThisHoure", manager.shownCountThisHour);
        editor.putLong("lastResetTimee", manager.lastResetTime);
        editor.apply();
        // This runs after interstitialAd was set to null, so loadAd's already-loaded guard lets
        // the reload go ahead.
        manager.loadAd(activity);
        if (this.finishOnDismiss) {
            activity.finish();
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        Log.e("AdManager", "Ad failed to show: " + error.getMessage());
        AdManager manager = this.manager;
        manager.interstitialAd = null;
        Activity activity = this.activity;
        manager.loadAd(activity);
        if (this.finishOnDismiss) {
            activity.finish();
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("AdManager", "Ad showed successfully.");
        this.manager.interstitialAd = null;
    }
}
