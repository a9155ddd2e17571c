package app.credentials;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

/**
 * Client to use the Credentials API.
 */
public final class CredentialsClient extends com.google.android.gms.common.internal.c_2 {

    private final e1.a_2.a_3 options;

    public CredentialsClient(Context context, Looper looper, dalvato.ClientSettings settings, e1.a_2.a_3 authOptions, l1.g_2.a_2 connectionCallbacks, l1.g_2.b_2 failedListener) {
        super(context, looper, 68, settings, connectionCallbacks, failedListener);
        // A null authOptions falls back to e1.a_2.a_3.m before the defaults are added.
        e1.a_2.a_3.a_4 builder = new e1.a_2.a_3.a_4(authOptions == null ? e1.a_2.a_3.m : authOptions);
        builder.a(Defaults.getDefaults());
        this.options = new e1.a_2.a_3(builder);
    }

    @Override
    protected final Bundle A() {
        return this.options.a();
    }

    @Override
    protected final String E() {
        return "com.google.android.gms.auth.api.credentials.internal.ICredentialsService";
    }

    @Override
    public final int g() {
        return 12800000;
    }

    @Override
    protected final String F() {
        return "com.google.android.gms.auth.api.credentials.service.START";
    }

    @Override
    protected final IInterface s(IBinder binder) {
        if(binder == null) {
            return null;
        } else {
            // Must match the descriptor returned by E().
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.auth.api.credentials.internal.ICredentialsService");
            // Reuses an in-process proxy when the binder provides one, otherwise wraps the binder.
            // A null binder yields null.
            return localInterface instanceof CredentialsServiceProxy ? (CredentialsServiceProxy)localInterface : new CredentialsServiceProxy(binder);
        }
    }
}
