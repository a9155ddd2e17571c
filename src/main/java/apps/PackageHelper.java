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

    public int checkPermission(String permission)
    {
        // Checks the Binder caller, or this process when no IPC is being handled, and returns
        // PERMISSION_GRANTED or PERMISSION_DENIED.
        return context.checkCallingOrSelfPermission(permission);
    }

    @ResultIgnorabilityUnspecified
    public ApplicationInfo getApplicationInfo(String packageName, int flags)
        throws PackageManager.NameNotFoundException
    {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public CharSequence getAppLabel(String packageName)
        throws PackageManager.NameNotFoundException
    {
        // Fetches the ApplicationInfo with flags 0 for the label; a missing package throws
        // NameNotFoundException.
        return context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(packageName, 0));
    }

    @ResultIgnorabilityUnspecified
    public PackageInfo getPackageInfo(String packageName, int flags)
        throws PackageManager.NameNotFoundException
    {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public boolean isCallerInstantApp()
    {
        // A call from this process's own UID is answered by the cached instant-app check on this
        // app.
        if (Binder.getCallingUid() == Process.myUid())
        {
            return InstantAppChecker.isInstantApp(context);
        }
        if (ApiLevel.isAtLeastO())
        {
            String packageName = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (packageName != null)
            {
                return context.getPackageManager().isInstantApp(packageName);
            }
        }
        // Below O, or when the UID has no package name, any other caller is reported as not
        // instant.
        return false;
    }

    @TargetApi(19)
    public final boolean isPackageOwnedByUid(int uid, String packageName)
    {
    	if (ApiLevel.isAtLeastKitKat()) {
	        try
	        {
	            AppOpsManager appOpsManager = (AppOpsManager)context.getSystemService(Context.APP_OPS_SERVICE);
	            if (appOpsManager == null)
	            {
	                throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
	            } else
	            {
	                // checkPackage throws SecurityException when the package does not belong to
	                // the UID, so reaching the return means it does.
	                appOpsManager.checkPackage(uid, packageName);
	                return true;
	            }
	        }
	        catch (SecurityException e)
	        {
	            return false;
	        }
    	} else
    	{
	        // Before KitKat, ownership is found by scanning the UID's package names; a null name
	        // or a null list gives false.
	        String packages[] = context.getPackageManager().getPackagesForUid(uid);
	        if (packageName != null && packages != null)
	        {
	            for(int j = 0; j < packages.length; j++)
	            {
	                if (packageName.equals(packages[j]))
	                {
	                    return true;
	                }
	            }
	
	        }    	
    	}
    	
    	return false;
    }
}
