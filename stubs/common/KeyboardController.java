// Stand-in for the view-compat library's soft keyboard controller (outside code, not served here).
package common;

import android.view.View;

public class KeyboardController {
    public final View root;

    public KeyboardController(View root, int ignored) {
        this.root = root;
    }
}
