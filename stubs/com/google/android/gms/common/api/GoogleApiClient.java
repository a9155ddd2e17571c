// Stand-in for Play services' GoogleApiClient, for its nested connection callbacks and
// connection-failed listener.
package com.google.android.gms.common.api;

public final class GoogleApiClient {

    /**
     * Empty here; the real interface declares onConnected and onConnectionSuspended.
     */
    public interface ConnectionCallbacks {
    }

    public interface OnConnectionFailedListener {
    }
}
