package runnables;

import com.zallavan.cashcalculatorapp.MainActivity;

/**
 * Closes the window in which a second back press exits.
 */
public final class BackPressTask implements Runnable {
    public final MainActivity activity;

    public BackPressTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.backPressedOnce = false;
    }
}
