package app.ads;

import android.view.View;

import com.zallavan.cashcalculatorapp.MainActivity;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        int i2 = MainActivity.INITIAL_COUNT;
    }
}
