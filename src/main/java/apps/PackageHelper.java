package apps;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import platform.ApiLevel;

public class PackageHelper
{

    protected final Context context;

    public PackageHelper(Context context)
    {
        this.context = context;
    }

    public int checkPermission(String s)
    {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
        return context.checkCallingOrSelfPermission(s);
    }

    @ResultIgnorabilityUnspecified
    public ApplicationInfo getApplicationInfo(String s, int i)
        throws PackageManager.NameNotFoundException
    {
        return context.getPackageManager().getApplicationInfo(s, i);
    }

    public CharSequence getAppLabel(String s)
        throws PackageManager.NameNotFoundException
    {
        // Looks the package up with flags 0; an unknown name throws NameNotFoundException.
        return context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(s, 0));
    }

    @ResultIgnorabilityUnspecified
    public PackageInfo getPackageInfo(String s, int i)
        throws PackageManager.NameNotFoundException
    {
        return context.getPackageManager().getPackageInfo(s, i);
    }

    public boolean isCallerInstantApp()
    {
        // A calling uid equal to our own means the caller is this app, so the result is the app's
        // own instant-app state.
        if (Binder.getCallingUid() == Process.myUid())
        {
            return InstantAppChecker.isInstantApp(context);
        }
        // Before O there is no lookup here for other callers, so they always give false.
        if (ApiLevel.isAtLeastO())
        {
            String s = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            // getNameForUid gives null for an unknown uid; that case falls through to false.
            if (s != null)
            {
                return context.getPackageManager().isInstantApp(s);
            }
        }
        return false;
    }

    @TargetApi(19)
    public final boolean isPackageOwnedByUid(int i, String s)
    {
    	// checkPackage throws SecurityException when the package is not owned by the uid, which
    	// turns into false.
    	if (ApiLevel.isAtLeastKitKat()) {
	        try
	        {
	            AppOpsManager appOpsManager = (AppOpsManager)context.getSystemService("appops");
	            if (appOpsManager == null)
	            {
	                // This NullPointerException is not caught below and reaches the caller.
	                throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
	            } else
	            {
	                appOpsManager.checkPackage(i, s);
	                return true;
	            }
	        }
	        catch (SecurityException e)
	        {
	            return false;
	        }
    	} else
    	{
	        // A null package name or a null package list gives false.
	        String packages[] = context.getPackageManager().getPackagesForUid(i);
	        if (s != null && packages != null)
	        {
	            for(int j = 0; j < packages.length; j++)
	            {
	                if (s.equals(packages[j]))
	                {
	                    return true;
	                }
	            }
	
	        }    	
    	}
    	
    	return false;
    }
}
