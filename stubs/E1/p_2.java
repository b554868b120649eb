// Stand-in for the material library's bottom sheet dialog (outside code, not served here); it hands
// on to android.app.Dialog and shows its content at the bottom of the window.
package E1;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

public final class p_2 extends Dialog {
    public boolean q;
    public boolean r;
    public boolean u;
    public n_2 w;

    public p_2(Context context, int theme) {
        super(context, theme);
    }

    public p_2 e() {
        return this;
    }

    public void h(int feature) {
        requestWindowFeature(feature);
    }

    @Override
    public void show() {
        setCancelable(q);
        setCanceledOnTouchOutside(r);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.show();
    }
}
