/*
 * Binder interface for the three callbacks that GmsCallbacksStub dispatches under transaction
 * codes 1, 2 and 3, each taking an int code plus a binder, a Bundle or a zzk payload.
 */
package dalvato;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.internal.zzk;

public interface IGmsCallbacks extends IInterface {
    void onServiceConnected(int connectionCode, IBinder serviceBinder, Bundle connectionInfo);
    void onStatusUpdate(int statusCode, Bundle statusBundle);
    void onAccountCallback(int accountCode, IBinder accountBinder, zzk accountInfo);
}
