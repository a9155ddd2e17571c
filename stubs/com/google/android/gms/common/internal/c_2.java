// Stand-in for Play services' client base class (com.google.android.gms.common.internal.c_2):
// keeps what a client is built from and puts the service id on its settings.
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import dalvato.ClientSettings;

public abstract class c_2 {
    private final Context context;
    private final Looper looper;
    private final ClientSettings settings;
    private final l1.g_2.a_2 connectionCallbacks;
    private final l1.g_2.b_2 failedListener;

    protected c_2(Context context, Looper looper, int serviceId, ClientSettings settings, l1.g_2.a_2 connectionCallbacks, l1.g_2.b_2 failedListener) {
        this.context = context;
        this.looper = looper;
        this.settings = settings;
        this.connectionCallbacks = connectionCallbacks;
        this.failedListener = failedListener;
        settings.setServiceId(serviceId);
    }

    /** The extra arguments sent with the service request. */
    protected abstract Bundle A();

    /** The interface descriptor of the service. */
    protected abstract String E();

    /** The intent action that starts the service. */
    protected abstract String F();

    /** Wraps the service binder in its interface. */
    protected abstract IInterface s(IBinder binder);

    /** The minimum service version; 0 accepts any. */
    public int g() {
        return 0;
    }
}
