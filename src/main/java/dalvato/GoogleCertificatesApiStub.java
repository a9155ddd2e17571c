/*
 * Base class for a local IGoogleCertificatesApi implementation, plus asInterface, which turns a
 * binder into that interface.
 */
package dalvato;

import android.os.IBinder;
import android.os.IInterface;

import binder.BaseStub;

public abstract class GoogleCertificatesApiStub extends BaseStub implements IGoogleCertificatesApi {

    public static IGoogleCertificatesApi asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IGoogleCertificatesApi");
        // A same-process implementation is returned directly; otherwise calls go through a new
        // GoogleCertificatesApiProxy, and a null binder gives null.
        if (localInterface instanceof IGoogleCertificatesApi) {
            return (IGoogleCertificatesApi) localInterface;
        }
        return new GoogleCertificatesApiProxy(binder);
    }

    protected GoogleCertificatesApiStub() {
        super(null);
    }
}
