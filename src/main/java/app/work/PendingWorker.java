/*
 * Runs every job held in the task store through the dispatcher, on the executor. The
 * synchronizer's lock is held for the whole pass. dispatch only queues postProcessing, which takes
 * the lock and runs processPending.
 */
package app.work;

import app.model.Job;
import app.store.TaskStore;
import app.sync.Synchronizer;

import java.util.concurrent.Executor;

public class PendingWorker {

    private final Executor executor;
    private final TaskStore store;
    private final TaskDispatcher dispatcher;
    private final Synchronizer synchronizer;

    /**
     * Package-private, so code outside app.work builds instances through PendingWorkerFactory.
     */
    PendingWorker(Executor executor, TaskStore store, TaskDispatcher dispatcher, Synchronizer synchronizer) {
        this.executor = executor;
        this.store = store;
        this.dispatcher = dispatcher;
        this.synchronizer = synchronizer;
    }

    private Object processPending() {
        for(Job job : store.loadAll()) {
            // Each job is dispatched with the argument 1, one job at a time, in the order loadAll
            // returns them.
            dispatcher.dispatch(job, 1);
        }
        return null;
    }

    private void postProcessing() {
        synchronizer.runLocked(this::processPending);
    }

    /**
     * Returns at once; the store is read later on the executor, under synchronizer.runLocked.
     */
    public void dispatch() {
        executor.execute(this::postProcessing);
    }
}
