package A2;

import android.content.Context;

import app.ads.AdLoadCallback;
import app.ads.AdManager;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * The interstitial load that AdManager.loadAd posts to the main looper.
 */
public final class d_2 implements Runnable {
    public final AdManager manager;
    public final Context context;

    public d_2(int ignored, AdManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void run() {
        InterstitialAd.load(context, "YOUR_AD_UNIT_ID", new AdManagerAdRequest.Builder().build(), new AdLoadCallback(manager));
    }
}
