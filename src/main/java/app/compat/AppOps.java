/*
 * Puts AppOpsManager calls behind an SDK check, so callers on any platform level get a value
 * instead of a missing-method error. Below API 23 the op lookup gives null and noting an op gives
 * MODE_IGNORED.
 */
package app.compat;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;

/**
 * App op calls that exist from API 23; older platforms have no op for a permission.
 */
public final class AppOps {
    private AppOps() {
    }

    public static String opPermissionToOp(String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return AppOpsManager.permissionToOp(permission);
        }
        return null;
    }

    public static int noteProxyOperation(Context context, String op, String packageName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // getSystemService(Class) is itself an API 23 call, so it stays inside the version
            // check.
            AppOpsManager manager = context.getSystemService(AppOpsManager.class);
            if (manager != null) {
                return manager.noteProxyOpNoThrow(op, packageName);
            }
        }
        return AppOpsManager.MODE_IGNORED;
    }
}
