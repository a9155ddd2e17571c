/*
 * Checks InstantAppChecker and PackageHelper against Robolectric's application. The app is not an
 * instant app, its own package belongs to this process's uid, and an unknown package is neither
 * owned nor given a label.
 */
package apps;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void instantAppAndPackageOwnership() {
        assertFalse(InstantAppChecker.isInstantApp(ctx));
        PackageHelper helper = new PackageHelper(ctx);
        assertFalse(helper.isCallerInstantApp());
        assertTrue(helper.isPackageOwnedByUid(Process.myUid(), ctx.getPackageName()));
        assertFalse(helper.isPackageOwnedByUid(Process.myUid(), "no.such.pkg"));
        // getAppLabel lets NameNotFoundException through for an unknown package rather than
        // returning a default.
        assertThrows(PackageManager.NameNotFoundException.class, () -> helper.getAppLabel("no.such.pkg"));
    }
}
