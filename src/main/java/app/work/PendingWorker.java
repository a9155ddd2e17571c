package app.work;

import app.model.Job;
import app.store.TaskStore;
import app.sync.Synchronizer;

import java.util.concurrent.Executor;

public class PendingWorker {

    private final Executor executor;
    private final TaskStore store;
    private final TaskDispatcher dispatcher;
    private final Synchronizer handler;

    PendingWorker(Executor executor, TaskStore store, TaskDispatcher dispatcher, Synchronizer handler) {
        this.executor = executor;
        this.store = store;
        this.dispatcher = dispatcher;
        this.handler = handler;
    }

    /**
     * Every stored job is dispatched with 1. The method returns Object so it can be passed to
     * runLocked.
     */
    private Object processPending() {
        for(Job job : store.loadAll()) {
            dispatcher.dispatch(job, 1);
        }
        return null;
    }

    private void postProcessing() {
        handler.runLocked(this::processPending);
    }

    /**
     * Returns at once; the store is read later on the executor, under handler.runLocked.
     */
    public void dispatch() {
        executor.execute(this::postProcessing);
    }
}
