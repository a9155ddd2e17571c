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
public class Internals2CredentialsTest {
    @Test
    public void clientSetsServiceIdVersionOptionsAndProxy() {
        ClientSettings settings = new ClientSettings.Builder().build();
        CredentialsClient client = new CredentialsClient(RuntimeEnvironment.getApplication(),
                Looper.getMainLooper(), settings, null, null, null);
        assertEquals(Integer.valueOf(68), settings.getServiceId());
        assertEquals(12800000, client.g());
        String id = client.A().getString("log_session_id");
        assertFalse(id.isEmpty());

        assertNull(client.s(null));
        Binder binder = new Binder();
        CredentialsServiceProxy proxy = (CredentialsServiceProxy) client.s(binder);
        assertSame(binder, proxy.asBinder());
        // an in-process proxy under the service descriptor is reused
        binder.attachInterface(proxy, client.E());
        assertSame(proxy, client.s(binder));
    }
}
