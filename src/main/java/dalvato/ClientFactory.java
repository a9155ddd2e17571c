/*
 * Creates a ServiceClient for a Context; create uses ServiceClientOptions.DEFAULT and delegates to
 * createWithOptions, which builds a ServiceClientImpl.
 */
package dalvato;

import android.content.Context;

import client.ServiceClientImpl;

public class ClientFactory {
    public static ServiceClient create(Context context) {
        return createWithOptions(context, ServiceClientOptions.DEFAULT);
    }

    public static ServiceClient createWithOptions(Context context, ServiceClientOptions options) {
        return new ServiceClientImpl(context, options);
    }
}
