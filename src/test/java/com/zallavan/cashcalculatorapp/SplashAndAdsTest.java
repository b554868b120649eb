/*
 * Robolectric tests for SplashActivity's timed hand-off and for AdManager's interstitial handling.
 * They run against the test InterstitialAd, which posts both its load result and its shown and
 * dismissed callbacks to the main looper. setUp clears the static AdManager.instance and takes a
 * fresh manager for a plain Activity, so counts and loaded ads do not carry between tests. Each
 * test idles the main looper after a load or showAd so those posted callbacks run before it checks
 * the manager's ad, its hourly count, the saved count and whether the activity finishes.
 */
package com.zallavan.cashcalculatorapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import app.ads.AdLoadCallback;
import app.ads.AdManager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashAndAdsTest {
    private Activity activity;
    private AdManager manager;

    @Before
    public void setUp() {
        AdManager.instance = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = AdManager.getInstance(activity);
    }

    /**
     * loadAd only starts the load, and the idle delivers onAdLoaded, so the returned ad is the one
     * just loaded.
     */
    private InterstitialAd loaded() {
        manager.loadAd(activity);
        ShadowLooper.idleMainLooper();
        return manager.interstitialAd;
    }

    @Test
    public void splashOpensMainAfterTwoSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // MobileAds here is the test class whose initialize only sets this flag.
        assertTrue(MobileAds.initialized);
        // At 1900 ms nothing has started yet; 100 ms more reaches 2000 ms, when the splash opens
        // MainActivity and finishes.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void screenStartLoadsAnAd() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(AdManager.getInstance(main).interstitialAd);
        assertFalse(AdManager.getInstance(main).isLoading);
    }

    @Test
    public void dismissedAdCountsIsSavedAndLoadsNext() {
        InterstitialAd ad = loaded();
        // Passing false leaves the activity running after the ad. The showed and dismissed
        // callbacks run on the idle that follows.
        manager.showAd(false, activity);
        ShadowLooper.idleMainLooper();

        assertEquals(1, ad.shownCount);
        assertEquals(1, manager.shownCountThisHour);
        // The count is saved under "adsShownThisHoure" in "AdPrefse". A dismissed ad starts
        // loading the next one, so interstitialAd becomes a new object.
        assertEquals(1, activity.getSharedPreferences("AdPrefse", Context.MODE_PRIVATE).getInt("adsShownThisHoure", 0));
        assertNotNull(manager.interstitialAd);
        assertTrue(ad != manager.interstitialAd);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void threeDismissedAdsInAnHourStopAdsButStillFinish() {
        // Three shown and dismissed ads reach the hourly cap.
        for (int i = 0; i < 3; i++) {
            loaded();
            manager.showAd(false, activity);
            ShadowLooper.idleMainLooper();
        }
        InterstitialAd ad = loaded();
        manager.showAd(true, activity);
        ShadowLooper.idleMainLooper();
        // The fourth ad is not shown and stays loaded, yet finish set to true still finishes the
        // activity.
        assertEquals(0, ad.shownCount);
        assertSame(ad, manager.interstitialAd);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newHourResetsTheCount() {
        manager.shownCountThisHour = 3;
        // 3600000 ms is one hour, so the stored count of 3 belongs to the previous hour. It resets
        // before this show and ends at 1.
        manager.lastResetTime = System.currentTimeMillis() - 3600000L;
        InterstitialAd ad = loaded();
        manager.showAd(false, activity);
        ShadowLooper.idleMainLooper();
        assertEquals(1, ad.shownCount);
        assertEquals(1, manager.shownCountThisHour);
    }

    @Test
    public void offlineShowsNoAd() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, showAd skips the ad but still finishes the activity.
        shadowOf(cm).setActiveNetworkInfo(null);
        InterstitialAd ad = loaded();
        manager.showAd(true, activity);
        ShadowLooper.idleMainLooper();
        assertEquals(0, ad.shownCount);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedLoadClearsIsLoading() {
        manager.isLoading = true;
        // The test InterstitialAd fails any load whose ad unit id is empty. That drives
        // AdLoadCallback's failure path: isLoading clears and no ad is kept.
        InterstitialAd.load(activity, "", new AdManagerAdRequest.Builder().build(), new AdLoadCallback(manager));
        ShadowLooper.idleMainLooper();
        assertFalse(manager.isLoading);
        assertNull(manager.interstitialAd);
    }
}
