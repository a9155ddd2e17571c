// Stand-in for Play services' client base class (com.google.android.gms.common.internal.GmsClient):
// keeps what a client is built from and puts the service id on its settings.
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import dalvato.ClientSettings;

public abstract class GmsClient {
    private final Context context;
    private final Looper looper;
    private final ClientSettings settings;
    private final GoogleApiClient.ConnectionCallbacks connectionCallbacks;
    private final GoogleApiClient.OnConnectionFailedListener failedListener;

    /**
     * Only stores its arguments; the real client binds to the service on connect.
     */
    protected GmsClient(Context context, Looper looper, int serviceId, ClientSettings settings, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
        this.context = context;
        this.looper = looper;
        this.settings = settings;
        this.connectionCallbacks = connectionCallbacks;
        this.failedListener = failedListener;
        settings.setServiceId(serviceId);
    }

    /** The extra arguments sent with the service request. */
    protected abstract Bundle getGetServiceRequestExtraArgs();

    /** The interface descriptor of the service. */
    protected abstract String getServiceDescriptor();

    /** The intent action that starts the service. */
    protected abstract String getStartServiceAction();

    /** Wraps the service binder in its interface. */
    protected abstract IInterface createServiceInterface(IBinder binder);

    /** The minimum service version; 0 accepts any. */
    public int getMinApkVersion() {
        // Fixed 0 here; the real client returns the Play services version it was built with.
        return 0;
    }
}
