/*
 * Keeps one process-wide interstitial ad and an hourly show limit. getInstance restores the
 * counter and window start from the AdPrefse preferences. loadAd allows at most one load at a
 * time, and showAd checks the hour window, the three-ad cap and connectivity before showing
 * anything. AdLoadCallback and AdFullScreenCallback write back into the public fields, so these
 * fields are state shared across the classes.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class AdManager {
    public static AdManager instance;
    public InterstitialAd interstitialAd;
    public boolean isLoading;
    public int shownCountThisHour;
    public long lastResetTime;

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            AdManager adManager = new AdManager();
            adManager.isLoading = false;
            SharedPreferences prefs = context.getSharedPreferences("AdPrefse", Context.MODE_PRIVATE);
            adManager.shownCountThisHour = prefs.getInt("adsShownThisHoure", 0);
            // With no saved window, the hour starts at the first getInstance call rather than at
            // the first ad shown.
            adManager.lastResetTime = prefs.getLong("lastResetTimee", System.currentTimeMillis());
            instance = adManager;
        }
        return instance;
    }

    public final void loadAd(Context context) {
        String adUnitId;
        if (isLoading || interstitialAd != null) {
            return; // Ad is already loading or is already loaded.
        }

        adUnitId = "YOUR_AD_UNIT_ID";
        // Returning before isLoading is set leaves the manager free to try again on a later call.
        if (TextUtils.isEmpty(adUnitId)) {
            Log.e("AdManager", "Ad unit ID is missing or invalid.");
            return;
        }

        isLoading = true;

        // isLoading is set before posting, so any call made before the posted task runs is
        // rejected by the guard above.
        new Handler(Looper.getMainLooper()).post(new InterstitialLoadTask(this, context));
    }

    public final void showAd(boolean finishOnDismiss, Activity activity) {
        long currentTime = System.currentTimeMillis();
        // 3600000 ms is one hour. Example: lastResetTime 1,000,000 and now 4,600,000 differ by
        // exactly 3,600,000, so the count resets and the new window starts now.
        if (currentTime - lastResetTime >= 3600000L) {
            shownCountThisHour = 0;
            lastResetTime = currentTime;
            SharedPreferences.Editor editor = activity.getSharedPreferences("AdPrefse", Context.MODE_PRIVATE).edit();
            editor.putInt("adsShownThisHoure", shownCountThisHour);
            editor.putLong("lastResetTimee", lastResetTime);
            editor.apply();
        }

        // Once three ads have been dismissed in the current window, nothing is shown. With
        // finishOnDismiss the activity still finishes, as it does on every path below, either at
        // once or from the callback.
        if (shownCountThisHour >= 3) {
            Log.d("AdManager", "Ad limit reached or no internet.");
            if (finishOnDismiss) {
                activity.finish();
            }
            return;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo == null || !networkInfo.isConnected()) {
            Log.d("AdManager", "Ad limit reached or no internet.");
            if (finishOnDismiss) {
                activity.finish();
            }
            return;
        }

        if (interstitialAd != null) {
            Log.d("AdManager", "Showing ad...");
            interstitialAd.show(activity);
            interstitialAd.setFullScreenContentCallback(new AdFullScreenCallback(this, activity, finishOnDismiss));
        } else {
            Log.d("AdManager", "No ad to show.");
            loadAd(activity); // Load a new ad for the next attempt
            if (finishOnDismiss) {
                activity.finish();
            }
        }
    }
}
