// Stand-in for the support library's alert dialog builder (outside code, not served here).
package E1;

import android.content.Context;

import h.b_2;
import h.e_2;

public final class f_2 {
    public final Context context;
    public final int theme;
    public final b_2 i = new b_2();

    public f_2(Context context, int theme) {
        this.context = context;
        this.theme = theme;
    }

    public e_2 a() {
        return new e_2(context, theme, i);
    }
}
