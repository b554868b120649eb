// Stand-in for the view-compat library's API 30 soft keyboard controller (outside code, not served here).
package viewcompat;

import android.view.View;

import common.KeyboardController;

public final class KeyboardControllerApi30 extends KeyboardController {
    public View view;

    public KeyboardControllerApi30(View root, int ignored) {
        super(root, ignored);
    }
}
