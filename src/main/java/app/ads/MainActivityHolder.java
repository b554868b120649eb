/*
 * Wraps one MainActivity in a final field; CountWatcher passes it to ActionClickListener.
 */
package app.ads;

import com.zallavan.cashcalculatorapp.MainActivity;

public final class MainActivityHolder {
    public final MainActivity activity;

    public MainActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
