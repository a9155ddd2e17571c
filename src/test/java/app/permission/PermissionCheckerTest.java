/*
 * Checks PermissionChecker's results: 0 when granted, -1 when denied, and -2 when granted but the
 * app op is ignored.
 */
package app.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.os.Process;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionCheckerTest {
    @Test
    public void grantedDeniedAndDeniedByAppOp() {
        Application app = RuntimeEnvironment.getApplication();
        String camera = Manifest.permission.CAMERA;
        shadowOf(app).denyPermissions(camera);
        assertEquals(-1, PermissionChecker.checkSelfPermission(app, camera));
        shadowOf(app).grantPermissions(camera);
        assertEquals(0, PermissionChecker.checkSelfPermission(app, camera));
        // The camera permission is still granted from the line above, so the -2 comes from the
        // ignored app op alone.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.permissionToOp(camera), Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertEquals(-2, PermissionChecker.checkSelfPermission(app, camera));
        // no package: the uid's first package is checked; a uid without packages is denied
        shadowOf(app.getPackageManager()).setPackagesForUid(Process.myUid(), app.getPackageName());
        assertEquals(-2, PermissionChecker.checkPermission(app, camera, Process.myPid(), Process.myUid(), null));
        assertEquals(-1, PermissionChecker.checkPermission(app, camera, Process.myPid(), 99999, null));
    }
}
