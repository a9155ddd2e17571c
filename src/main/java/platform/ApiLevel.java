/*
 * Static checks of Build.VERSION.SDK_INT against KITKAT (API 19) and O (API 26); each is true on
 * that level and on every later one.
 */
package platform;

import android.os.Build;

/**
 * Checks of the running platform's API level.
 */
public final class ApiLevel {
    private ApiLevel() {
    }

    public static boolean isAtLeastKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
