// Stand-in for the support library's alert dialog parameters (outside code, not served here).
package h;

import android.content.DialogInterface;
import android.view.View;

public final class b_2 {
    public View n;
    public int c;
    public CharSequence e;
    public CharSequence g;
    public DialogInterface.OnClickListener h;
    public CharSequence i;
    public DialogInterface.OnClickListener j;
}
