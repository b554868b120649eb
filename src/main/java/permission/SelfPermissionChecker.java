/*
 * Static helper that returns the Context's own grant result for one permission, as
 * PERMISSION_GRANTED or PERMISSION_DENIED.
 */
package permission;

import android.content.Context;

public final class SelfPermissionChecker {
    private SelfPermissionChecker() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
