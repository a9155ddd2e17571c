/*
 * Binder interface with a single getService call that takes an IGmsCallbacks and a
 * GetServiceRequest.
 */
package dalvato;

import android.os.IInterface;

import com.google.android.gms.common.internal.GetServiceRequest;

public interface IGetServiceCallback extends IInterface {
    void getService(IGmsCallbacks callbacks, GetServiceRequest request);
}
