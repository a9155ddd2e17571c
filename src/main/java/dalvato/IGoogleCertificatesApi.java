/*
 * Binder interface for certificate checks, implemented across processes by
 * GoogleCertificatesApiProxy: two lookups turn a zzo request into a zzq, and two checks return
 * booleans.
 */
package dalvato;

import android.os.IInterface;
import android.os.RemoteException;

import dynamic.ObjectWrapper;

import com.google.android.gms.common.zzo;
import com.google.android.gms.common.zzq;
import com.google.android.gms.common.zzs;

public interface IGoogleCertificatesApi extends IInterface {
    zzq getPackageCertificate(zzo request) throws RemoteException;

    boolean isCertificateAllowed(zzs request, ObjectWrapper certificate) throws RemoteException;

    boolean isGoogleCertificateValid() throws RemoteException;

    zzq getDebugCertificate(zzo request) throws RemoteException;
}
