/*
 * Checks AnalyticsManager as a singleton. The first getInstance call builds it, and its CoreApp
 * decides whether it subscribes to DataCollectionChange events. Those events then switch data
 * collection on the wrapped measurement object. The tests reach that object through the
 * package-visible delegate field and reset the singleton before each test.
 */
package analytics;

import static org.junit.Assert.*;

import android.content.Context;
import com.google.android.gms.internal.measurement.s2_2;
import core.CoreApp;
import core.DataCollectionChange;
import events.Event;
import events.EventHandler;
import events.EventSubscriber;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final List<EventHandler> handlers = new ArrayList<>();
    /**
     * Records every handler the manager registers and fails if any type other than
     * DataCollectionChange is subscribed.
     */
    private final EventSubscriber subscriber = new EventSubscriber() {
        @Override
        public <T> void subscribe(Class<T> type, Executor executor, EventHandler<? super T> handler) {
            assertEquals(DataCollectionChange.class, type);
            handlers.add(handler);
        }
    };

    @Before
    public void resetSingleton() throws Exception {
        // Clears the static instance so each test builds its own manager; otherwise the second
        // test would get the first test's object and its subscriptions.
        Field instance = AnalyticsManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static s2_2 measurement(Analytics analytics) {
        return (s2_2) ((AnalyticsManager) analytics).delegate;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void oneInstanceAndDataCollectionChangesReachMeasurement() {
        Analytics first = AnalyticsManager.getInstance(new CoreApp(true, false), ctx, subscriber);
        // The later arguments are ignored: the same object comes back and no second handler is
        // added.
        assertSame(first, AnalyticsManager.getInstance(new CoreApp(false, true), ctx, subscriber));
        assertEquals(1, handlers.size());
        assertFalse(measurement(first).isDataCollectionEnabled());
        handlers.get(0).handle(new Event<>(DataCollectionChange.class, new DataCollectionChange(true)));
        assertTrue(measurement(first).isDataCollectionEnabled());
    }

    @Test
    public void nonPrimaryAppSubscribesNothing() {
        // With CoreApp(false, false) no handler is registered and collection starts on, whereas
        // the (true, false) case above starts it off.
        Analytics analytics = AnalyticsManager.getInstance(new CoreApp(false, false), ctx, subscriber);
        assertTrue(handlers.isEmpty());
        assertTrue(measurement(analytics).isDataCollectionEnabled());
    }
}
