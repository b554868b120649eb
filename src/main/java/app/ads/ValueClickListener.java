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

    /**
     * Index maps to the denomination editors from largest to smallest: 0 is 500, 1 is 200, up to
     * 7, which is 2. Any other index, including a negative one, focuses editor1, the 1-note
     * editor.
     */
    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                MainActivity activity = this.activity;
                activity.focusAndShowKeyboard(activity.editor500);
                return;
            case 1:
                MainActivity activity2 = this.activity;
                activity2.focusAndShowKeyboard(activity2.editor200);
                return;
            case 2:
                MainActivity activity3 = this.activity;
                activity3.focusAndShowKeyboard(activity3.editor100);
                return;
            case 3:
                MainActivity activity4 = this.activity;
                activity4.focusAndShowKeyboard(activity4.editor50);
                return;
            case 4:
                MainActivity activity5 = this.activity;
                activity5.focusAndShowKeyboard(activity5.editor20);
                return;
            case 5:
                MainActivity activity6 = this.activity;
                activity6.focusAndShowKeyboard(activity6.editor10);
                return;
            case 6:
                MainActivity activity7 = this.activity;
                activity7.focusAndShowKeyboard(activity7.editor5);
                return;
            case 7:
                MainActivity activity8 = this.activity;
                activity8.focusAndShowKeyboard(activity8.editor2);
                return;
            default:
                MainActivity activity9 = this.activity;
                activity9.focusAndShowKeyboard(activity9.editor1);
                return;
        }
    }
}
