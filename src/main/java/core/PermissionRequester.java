/*
 * Static helper that forwards a runtime permission request, with its request code, to the given
 * activity.
 */
package core;

import android.app.Activity;

public final class PermissionRequester {
    private PermissionRequester() {
    }

    public static void request(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
