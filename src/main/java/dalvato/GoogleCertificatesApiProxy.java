/*
 * Client-side binder proxy for IGoogleCertificatesApi. Each method writes its arguments into a
 * parcel from obtainData, sends it under a fixed transaction code with transactAndRead, reads the
 * single result from the reply and recycles the reply. The codes are 5 for isCertificateAllowed, 6
 * for getPackageCertificate, 7 for isGoogleCertificateValid and 8 for getDebugCertificate, and
 * they must match the receiving side.
 */
package dalvato;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.credentials.RemoteProxy;
import binder.ParcelUtils;
import dynamic.ObjectWrapper;

import com.google.android.gms.common.zzo;
import com.google.android.gms.common.zzq;
import com.google.android.gms.common.zzs;

public final class GoogleCertificatesApiProxy extends RemoteProxy implements IGoogleCertificatesApi {

    /**
     * Package-private; GoogleCertificatesApiStub.asInterface creates it when the binder has no
     * local implementation.
     */
    GoogleCertificatesApiProxy(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.IGoogleCertificatesApi");
    }

    @Override
    public final zzq getPackageCertificate(zzo request) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtils.writeParcelable(data, request);
        Parcel response = transactAndRead(6, data);
        zzq result = ParcelUtils.readParcelable(response, zzq.CREATOR);
        // The reply is recycled only after the result has been read out of it.
        response.recycle();
        return result;
    }

    @Override
    public final boolean isCertificateAllowed(zzs request, ObjectWrapper certificate) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtils.writeParcelable(data, request);
        // The request is written first and the wrapped certificate second, and the receiving side
        // must read them in that order.
        ParcelUtils.writeInterface(data, certificate);
        Parcel response = transactAndRead(5, data);
        boolean result = ParcelUtils.readBoolean(response);
        response.recycle();
        return result;
    }

    @Override
    public final boolean isGoogleCertificateValid() throws RemoteException {
        // There are no arguments, so the fresh data parcel is sent as is.
        Parcel response = transactAndRead(7, obtainData());
        boolean result = ParcelUtils.readBoolean(response);
        response.recycle();
        return result;
    }

    @Override
    public final zzq getDebugCertificate(zzo request) throws RemoteException {
        Parcel data = obtainData();
        ParcelUtils.writeParcelable(data, request);
        Parcel response = transactAndRead(8, data);
        zzq result = ParcelUtils.readParcelable(response, zzq.CREATOR);
        response.recycle();
        return result;
    }
}
