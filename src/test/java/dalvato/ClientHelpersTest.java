/*
 * Checks, under Robolectric, small client helpers: bundle comparison and a toString builder,
 * ClientSettings scope merging and builder defaults, the client factory, the logger and a lookup
 * of strings by resource name. Each test builds its own inputs and asserts on the returned values.
 * The logger test reads its output back through ShadowLog, which keeps each line that
 * android.util.Log would print, grouped by tag.
 */
package dalvato;

import static org.junit.Assert.*;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import api.ApiDescriptor;
import client.ServiceClientImpl;
import com.animagames.catsweetdreams.R;
import com.google.android.gms.common.api.Scope;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import signin.AuthOptions;

@RunWith(RobolectricTestRunner.class)
public class ClientHelpersTest {
    private static final Scope A = new Scope("a"), B = new Scope("b"), C = new Scope("c");

    /**
     * Puts a Bundle value as a nested bundle and casts anything else to String, so any other value
     * type would fail here with ClassCastException.
     */
    private static Bundle bundle(String key, Object value) {
        Bundle b = new Bundle();
        if (value instanceof Bundle) b.putBundle(key, (Bundle) value); else b.putString(key, (String) value);
        return b;
    }

    static class Foo {}

    @Test
    public void bundleEqualityAndToStringHelper() {
        // Two nulls are equal and a bundle never equals null; after that, both the key set and
        // each value must match.
        assertTrue(BundleUtils.equalBundles(null, null));
        assertFalse(BundleUtils.equalBundles(bundle("k", "v"), null));
        assertTrue(BundleUtils.equalBundles(bundle("k", "v"), bundle("k", "v")));
        assertFalse(BundleUtils.equalBundles(bundle("k", "v"), bundle("k", "w")));
        assertFalse(BundleUtils.equalBundles(bundle("k", "v"), bundle("j", "v")));
        // nested bundles compare by identity
        assertFalse(BundleUtils.equalBundles(bundle("k", bundle("n", "v")), bundle("k", bundle("n", "v"))));

        // The expected text is the simple class name, then the added pairs in order inside braces,
        // with a null value printed as null.
        assertEquals("Foo{a=1, b=null}", BundleUtils.toStringHelper(new Foo()).add("a", 1).add("b", null).toString());
        assertThrows(NullPointerException.class, () -> BundleUtils.toStringHelper(null));
        assertThrows(NullPointerException.class, () -> BundleUtils.toStringHelper(new Foo()).add(null, 1));
    }

    @Test
    public void settingsMergeScopesAndBuilderFillsGetters() {
        ApiDescriptor<Object> api1 = new ApiDescriptor<>("api1"), api2 = new ApiDescriptor<>("api2");
        Map<Object, Object> options = new HashMap<>();
        options.put(api1, new ScopeHolder(Set.of(B)));
        options.put(api2, new ScopeHolder(Set.of(A, C)));
        ClientSettings s = new ClientSettings(null, Set.of(A), options, 0, null, "p", "c", null, false);
        // The base scopes joined with every holder's scopes: {A} plus {B} plus {A, C} gives {A, B,
        // C}, with duplicates merged.
        assertEquals(Set.of(A, B, C), s.getAllRequiredScopes());
        // One api gets the base scopes plus its own holder's scopes; an api with no entry gets the
        // base scopes alone.
        assertEquals(Set.of(A, B), s.getScopesForApi(api1));
        assertEquals(Set.of(A), s.getScopesForApi(new ApiDescriptor<>("other")));
        assertEquals(new Account("<<default account>>", "com.google"), s.getAccountOrDefault());
        // An option value that is not a ScopeHolder fails inside the constructor, so options are
        // read when the settings are built.
        assertThrows(ClassCastException.class,
                () -> new ClientSettings(null, null, Map.of(api1, "x"), 0, null, "p", "c", null, false));

        ClientSettings built = new ClientSettings.Builder().setClientPackageName("pkg")
                .setRealClientClassName("Cls").addAllScopes(List.of(A)).build();
        assertEquals("pkg", built.getClientPackageName());
        assertEquals("Cls", built.getRealClientClassName());
        assertEquals(Set.of(A), built.getRequiredScopes());
        assertEquals(0, built.getGravity());
        assertSame(AuthOptions.DEFAULT, built.getAuthExtension());
        assertTrue(new ClientSettings.Builder().build().getRequiredScopes().isEmpty());
    }

    @Test
    public void factoryCreatesNewDefaultClients() {
        Context ctx = RuntimeEnvironment.getApplication();
        ServiceClientImpl one = (ServiceClientImpl) ClientFactory.create(ctx);
        ServiceClientImpl two = (ServiceClientImpl) ClientFactory.create(ctx);
        // Each call builds a new client that keeps the given context and shares the default
        // options.
        assertNotSame(one, two);
        assertSame(ServiceClientOptions.DEFAULT, one.getOptions());
        assertSame(ServiceClientOptions.DEFAULT, two.getOptions());
        assertSame(ctx, one.getContext());
    }

    @Test
    public void loggerWritesPrefixedLinesUnderCallerName() {
        ShadowLog.setLoggable("GmsTag", Log.VERBOSE);
        // Lines go under the caller name passed to each call rather than under this tag, with the
        // prefix put before the message, as the asserts below show.
        GmsLogger logger = new GmsLogger("GmsTag", "pre: ");
        logger.error("Caller", "boom");
        RuntimeException t = new RuntimeException();
        logger.warnWithThrowable("Caller", "careful", t);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Caller");
        assertEquals(2, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        assertEquals("pre: boom", logs.get(0).msg);
        assertEquals("pre: careful", logs.get(1).msg);
        assertSame(t, logs.get(1).throwable);

        // loggability follows the logger's own tag
        ShadowLog.setLoggable("Quiet", Log.ASSERT);
        new GmsLogger("Quiet").warn("Other", "x");
        assertTrue(ShadowLog.getLogsForTag("Other").isEmpty());

        // A 24-character tag is refused, with a message that names 23.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> new GmsLogger("x".repeat(24)));
        assertTrue(e.getMessage().contains("23"));
        assertThrows(NullPointerException.class, () -> new GmsLogger(null));
    }

    @Test
    public void resourceReaderFindsStringsByName() {
        Context ctx = RuntimeEnvironment.getApplication();
        ResourceStringReader reader = new ResourceStringReader(ctx);
        assertEquals(ctx.getString(R.string.app_name), reader.getStringByName("app_name"));
        // An unknown name gives null instead of throwing.
        assertNull(reader.getStringByName("no_such_string"));
    }
}
