/*
 * Checks that building a CredentialsClient fills the ClientSettings it is given, and that its
 * service interface wraps or reuses a binder.
 */
package app.credentials;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.Looper;
import dalvato.ClientSettings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CredentialsClientTest {
    @Test
    public void clientSetsServiceIdVersionOptionsAndProxy() {
        ClientSettings settings = new ClientSettings.Builder().build();
        CredentialsClient client = new CredentialsClient(RuntimeEnvironment.getApplication(),
                Looper.getMainLooper(), settings, null, null, null);
        // The service id is read back from settings, not from the client, so the constructor must
        // write it into the object passed in.
        assertEquals(Integer.valueOf(68), settings.getServiceId());
        assertEquals(12800000, client.getMinApkVersion());
        String id = client.getGetServiceRequestExtraArgs().getString("log_session_id");
        assertFalse(id.isEmpty());

        // A null binder gives no interface; a fresh Binder gets a new proxy around it.
        assertNull(client.createServiceInterface(null));
        Binder binder = new Binder();
        CredentialsServiceProxy proxy = (CredentialsServiceProxy) client.createServiceInterface(binder);
        assertSame(binder, proxy.asBinder());
        // an in-process proxy under the service descriptor is reused
        binder.attachInterface(proxy, client.getServiceDescriptor());
        assertSame(proxy, client.createServiceInterface(binder));
    }
}
