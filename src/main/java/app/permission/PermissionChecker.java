/*
 * Combines a runtime permission check with an app-op check. The Context is asked first whether the
 * pid and uid hold the permission. If they do and the permission maps to an app op, the op is
 * noted as a proxy for a package, and any mode other than allowed becomes -2. checkSelfPermission
 * sends the current process's pid, uid and package name down the same path.
 */
package app.permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;

import app.compat.AppOps;

public final class PermissionChecker
{
    // Returns 0 when granted, -1 when denied, -2 when denied by the app op.
    public static int checkPermission(Context context, String permission, int pid, int uid, String packageName)
    {
        int result;

        // A denied runtime permission returns -1 at once, so the app op is never noted in that
        // case.
        if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED)
        {
            result = PackageManager.PERMISSION_DENIED;
        }
        else
        {
            String op = AppOps.opPermissionToOp(permission);

            // if there is no app operation for this permission, then we have permission
            if (op == null)
            {
                result = PackageManager.PERMISSION_GRANTED;
            }
            else
            {
                // check the app op
                if (packageName == null)
                {
                    // With no package given, the first package registered for the uid is used; a
                    // uid with no packages counts as a plain denial (-1), not an app-op denial
                    // (-2).
                    String[] packages = context.getPackageManager().getPackagesForUid(uid);
                    if (packages == null || packages.length <= 0)
                    {
                        result = PackageManager.PERMISSION_DENIED;
                    }
                    else
                    {
                        packageName = packages[0];
                        // Every mode other than MODE_ALLOWED maps to -2, not just an explicit
                        // deny.
                        result = AppOps.noteProxyOperation(context, op, packageName) == AppOpsManager.MODE_ALLOWED ? PackageManager.PERMISSION_GRANTED : -2;
                    }
                }
                else
                {
                    result = AppOps.noteProxyOperation(context, op, packageName) == AppOpsManager.MODE_ALLOWED ? PackageManager.PERMISSION_GRANTED : -2;
                }
            }
        }
        return result;
    }

    public static int checkSelfPermission(Context context, String permission)
    {
        // The package name passed here is never null, so the uid package lookup above is skipped
        // for self checks.
        return checkPermission(context, permission, android.os.Process.myPid(), android.os.Process.myUid(), context.getPackageName());
    }
}
