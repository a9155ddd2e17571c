/*
 * Checks the two factories of the work package. PendingWorkerFactory wires an executor, a provider
 * of stored jobs, a dispatcher and a synchronizer into a worker whose dispatch sends out each
 * stored job. TaskServiceFactory builds a TaskService from nine providers. The first test records
 * whether the synchronizer's lock is held at each dispatch, and the second counts how often each
 * provider is asked.
 */
package app.work;

import static org.junit.Assert.*;

import app.model.Job;
import app.provider.InstanceProvider;
import app.sync.Synchronizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import org.junit.Test;

public class WorkTest {
    /**
     * locked is true only inside the overridden runLocked, so the dispatcher can tell whether it
     * runs under the lock.
     */
    private boolean locked;
    /**
     * There is one counter per provider passed to TaskServiceFactory.create, indexed by argument
     * position.
     */
    private final int[] counts = new int[9];

    private <T> InstanceProvider<T> counting(int index, T value) {
        return () -> {
            counts[index]++;
            return value;
        };
    }

    @Test
    public void pendingWorkerDispatchesStoredJobsUnderLock() {
        Job j1 = new Job(), j2 = new Job();
        List<String> dispatched = new ArrayList<>();
        Synchronizer synchronizer = new Synchronizer() {
            @Override
            public <T> T runLocked(CriticalSection<T> section) {
                locked = true;
                T result = super.runLocked(section);
                locked = false;
                return result;
            }
        };
        TaskDispatcher dispatcher = (job, attempt) -> {
            assertTrue(locked);
            dispatched.add((job == j1 ? "j1" : "j2") + ":" + attempt);
        };
        // Runnable::run as the executor runs work on the calling thread, so every job has been
        // dispatched by the time dispatch() returns.
        PendingWorkerFactory.create(() -> Runnable::run, () -> () -> Arrays.asList(j1, j2),
                () -> dispatcher, () -> synchronizer).get().dispatch();
        // Each job goes out once, in list order, with attempt 1.
        assertEquals(List.of("j1:1", "j2:1"), dispatched);
    }

    @Test
    public void taskServiceFactoryBuildsNewServiceFromProviders() {
        Executor executor = Runnable::run;
        TaskServiceFactory factory = TaskServiceFactory.create(counting(0, null), counting(1, null),
                counting(2, null), counting(3, null), counting(4, executor), counting(5, new Synchronizer()),
                counting(6, null), counting(7, null), counting(8, null));
        TaskService first = factory.get();
        assertNotSame(first, factory.get());
        // Two get calls give a count of two for every provider, so each get asks all nine
        // providers again and nothing is cached between services.
        assertArrayEquals(new int[] {2, 2, 2, 2, 2, 2, 2, 2, 2}, counts);
    }
}
