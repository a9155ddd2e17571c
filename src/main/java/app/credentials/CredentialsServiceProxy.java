/*
 * Ties a remote IBinder to the credentials service's interface descriptor by handing both to
 * RemoteProxy; the constructor is package-private.
 */
package app.credentials;

import android.os.IBinder;

/**
 * Proxy to the remote credentials service; it adds no calls of its own.
 */
public final class CredentialsServiceProxy extends RemoteProxy {
    CredentialsServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.auth.api.credentials.internal.ICredentialsService");
    }
}
