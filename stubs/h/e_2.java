// Stand-in for the support library's alert dialog (outside code, not served here); it hands on to
// android.app.AlertDialog.
package h;

import android.app.AlertDialog;
import android.content.Context;

public final class e_2 extends AlertDialog {
    public e_2(Context context, int theme, b_2 params) {
        super(context, theme);
        if (params.n != null) {
            setView(params.n);
        }
        if (params.c != 0) {
            setIcon(params.c);
        }
        if (params.e != null) {
            setTitle(params.e);
        }
        if (params.g != null) {
            setButton(BUTTON_POSITIVE, params.g, params.h);
        }
        if (params.i != null) {
            setButton(BUTTON_NEGATIVE, params.i, params.j);
        }
    }
}
