/*
 * Caches whether the app runs as an instant app, keyed on the application context, and recomputes
 * only when that context changes. On Android O and later it asks the PackageManager; before that,
 * it checks whether a runtime class can be loaded. Synchronized, so the two cached statics are
 * updated together.
 */
package apps;

import android.content.Context;

import platform.ApiLevel;

public class InstantAppChecker
{
    private static Context appContext;
    private static Boolean cachedResult;

    public static synchronized boolean isInstantApp(Context context)
    {
        Context applicationContext = context.getApplicationContext();
        if (appContext == null || cachedResult == null || appContext != applicationContext)
        {
            cachedResult = null;
            if (ApiLevel.isAtLeastO())
            {
                cachedResult = applicationContext.getPackageManager().isInstantApp();
            } else
                try
                {
                    context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    cachedResult = true;
                }
                catch (ClassNotFoundException e)
                {
                    cachedResult = false;
                }
            appContext = applicationContext;
        }
        return cachedResult;
    }
}
