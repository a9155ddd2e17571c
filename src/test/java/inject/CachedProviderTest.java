/*
 * Checks that CachedProvider calls its supplier once and reuses the result, even a null one. It
 * also checks that a supplier which re-enters its own provider is detected.
 */
package inject;

import static org.junit.Assert.*;

import app.provider.InstanceProvider;
import org.junit.Test;

public class CachedProviderTest {
    private int calls;
    /**
     * This is a field so that the supplier below can refer to the provider built from it.
     */
    private InstanceProvider<Object> cached;

    @Test
    public void cachesOneResultIncludingNull() {
        InstanceProvider<Object> provider = CachedProvider.of(() -> {
            calls++;
            return null;
        });
        assertNull(provider.get());
        assertNull(provider.get());
        assertEquals(1, calls);
        assertSame(provider, CachedProvider.of(provider));
        assertThrows(NullPointerException.class, () -> CachedProvider.of(null));
    }

    @Test
    public void recursionWithDifferentResultThrows() {
        cached = CachedProvider.of(() -> {
            // Only the first run recurses; the inner run returns one object and the outer run
            // returns another, which raises the exception.
            if (calls++ == 0) {
                cached.get();
            }
            return new Object();
        });
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> cached.get());
        assertTrue(e.getMessage().contains("invoked recursively"));
    }
}
