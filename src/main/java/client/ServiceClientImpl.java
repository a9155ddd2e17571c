/*
 * A ServiceClient that only stores the context and options it is given and hands them back
 * unchanged through its two getters; neither is checked for null.
 */
package client;

import android.content.Context;

import dalvato.ServiceClient;
import dalvato.ServiceClientOptions;

/**
 * Keeps the context and the options it was built with.
 */
public class ServiceClientImpl implements ServiceClient {
    private final Context context;
    private final ServiceClientOptions options;

    public ServiceClientImpl(Context context, ServiceClientOptions options) {
        this.context = context;
        this.options = options;
    }

    public Context getContext() {
        return this.context;
    }

    public ServiceClientOptions getOptions() {
        return this.options;
    }
}
