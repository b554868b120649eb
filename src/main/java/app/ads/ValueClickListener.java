/*
 * Moves focus to one note-count field of MainActivity and shows the keyboard for it. The field is
 * chosen by the index fixed at construction.
 */
package app.ads;

import android.view.View;

import com.zallavan.cashcalculatorapp.MainActivity;

public final class ValueClickListener implements View.OnClickListener {
    public final int index;
    public final MainActivity activity;

    public ValueClickListener(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Indexes 0 to 7 pick the fields from 500 down to 2. Every other value, including negative
        // or larger numbers, falls through to the 1 field, so index 8 and index 42 behave the
        // same.
        switch (this.index) {
            case 0:
                activity.focusAndShowKeyboard(activity.editor500);
                return;
            case 1:
                activity.focusAndShowKeyboard(activity.editor200);
                return;
            case 2:
                activity.focusAndShowKeyboard(activity.editor100);
                return;
            case 3:
                activity.focusAndShowKeyboard(activity.editor50);
                return;
            case 4:
                activity.focusAndShowKeyboard(activity.editor20);
                return;
            case 5:
                activity.focusAndShowKeyboard(activity.editor10);
                return;
            case 6:
                activity.focusAndShowKeyboard(activity.editor5);
                return;
            case 7:
                activity.focusAndShowKeyboard(activity.editor2);
                return;
            default:
                activity.focusAndShowKeyboard(activity.editor1);
                return;
        }
    }
}
