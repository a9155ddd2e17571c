/*
 * Connects to the credentials service through the GmsClient base class by supplying the
 * descriptor, start action, minimum APK version and request extras that it asks for. The
 * constructor builds the options once, with a fresh log session id, and
 * getGetServiceRequestExtraArgs hands them over as a Bundle. Once a binder arrives,
 * createServiceInterface reuses a local CredentialsServiceProxy when the binder has one and
 * otherwise wraps the binder in a new proxy.
 */
package app.credentials;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.GmsClient;

/**
 * Client to use the Credentials API.
 */
public final class CredentialsClient extends GmsClient {

    private final Auth.AuthCredentialsOptions options;

    public CredentialsClient(Context context, Looper looper, dalvato.ClientSettings settings, Auth.AuthCredentialsOptions authOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
        super(context, looper, 68, settings, connectionCallbacks, failedListener);
        // A null authOptions falls back to the default options before a new log session id is set.
        Auth.AuthCredentialsOptions.Builder builder = new Auth.AuthCredentialsOptions.Builder(authOptions == null ? Auth.AuthCredentialsOptions.DEFAULT : authOptions);
        // Set after the given options are copied, so it replaces any session id those options
        // already carried.
        builder.setLogSessionId(Defaults.newLogSessionId());
        // Built once and final, so every Bundle this client hands over carries the same session
        // id.
        this.options = new Auth.AuthCredentialsOptions(builder);
    }

    @Override
    protected final Bundle getGetServiceRequestExtraArgs() {
        return this.options.toBundle();
    }

    @Override
    protected final String getServiceDescriptor() {
        return "com.google.android.gms.auth.api.credentials.internal.ICredentialsService";
    }

    @Override
    public final int getMinApkVersion() {
        return 12800000;
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.credentials.service.START";
    }

    @Override
    protected final IInterface createServiceInterface(IBinder binder) {
        if(binder == null) {
            // A null binder yields no interface rather than a proxy.
            return null;
        } else {
            // Must match the descriptor returned by getServiceDescriptor().
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.auth.api.credentials.internal.ICredentialsService");
            return localInterface instanceof CredentialsServiceProxy ? localInterface : new CredentialsServiceProxy(binder);
        }
    }
}
