package core;

import android.content.Intent;

import com.zallavan.cashcalculatorapp.MainActivity;
import com.zallavan.cashcalculatorapp.SplashActivity;

/**
 * Ends the splash: opens the main screen and closes the splash.
 */
public final class DelayedAction implements Runnable {
    public final SplashActivity activity;

    public DelayedAction(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
