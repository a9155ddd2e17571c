/*
 * Receiving side of the IGmsCallbacks binder interface, registered under its descriptor string.
 * dispatchTransaction unpacks each incoming call by transaction code, checks the parcel after
 * reading, calls the matching abstract callback that a subclass implements, and then writes a
 * no-exception reply.
 */
package dalvato;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import binder.BaseStub;
import binder.ParcelUtils;

import com.google.android.gms.common.internal.zzk;

public abstract class GmsCallbacksStub extends BaseStub implements IGmsCallbacks {
    public GmsCallbacksStub() {
        super("com.google.android.gms.common.internal.IGmsCallbacks");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel in, Parcel out, int flags) {
        // Codes 1, 2 and 3 map to onServiceConnected, onStatusUpdate and onAccountCallback, and
        // each reads its arguments in the order the caller wrote them.
        switch (code) {
            case 1: {
                int connectionCode = in.readInt();
                IBinder serviceBinder = in.readStrongBinder();
                Bundle connectionInfo = ParcelUtils.readParcelable(in, Bundle.CREATOR);
                // The check runs after every argument is read and before the callback runs.
                ParcelUtils.checkDataFullyRead(in);
                onServiceConnected(connectionCode, serviceBinder, connectionInfo);
                break;
            }
            case 2: {
                int statusCode = in.readInt();
                Bundle statusBundle = ParcelUtils.readParcelable(in, Bundle.CREATOR);
                ParcelUtils.checkDataFullyRead(in);
                onStatusUpdate(statusCode, statusBundle);
                break;
            }
            case 3: {
                int accountCode = in.readInt();
                IBinder accountBinder = in.readStrongBinder();
                zzk accountInfo = ParcelUtils.readParcelable(in, zzk.CREATOR);
                ParcelUtils.checkDataFullyRead(in);
                onAccountCallback(accountCode, accountBinder, accountInfo);
                break;
            }
            default:
                // Unknown codes return false and write no reply.
                return false;
        }
        // Reached only after a callback returns normally.
        out.writeNoException();
        return true;
    }
}
