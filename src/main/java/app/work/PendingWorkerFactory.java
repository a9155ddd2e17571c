/*
 * Builds PendingWorker instances from four providers. The constructor and create only store the
 * providers. get asks each provider for a value and passes the values to provide, which calls
 * PendingWorker's package-private constructor. provide can also be called directly with ready
 * dependencies, skipping the providers.
 */
package app.work;

import app.factory.InstanceFactory;
import app.provider.InstanceProvider;
import app.store.TaskStore;
import app.sync.Synchronizer;

import java.util.concurrent.Executor;

public final class PendingWorkerFactory implements InstanceFactory<PendingWorker> {

    private final InstanceProvider<Executor> executor;
    private final InstanceProvider<TaskStore> store;
    private final InstanceProvider<TaskDispatcher> dispatcher;
    private final InstanceProvider<Synchronizer> synchronizer;

    public PendingWorkerFactory(
            InstanceProvider<Executor> executor,
            InstanceProvider<TaskStore> store,
            InstanceProvider<TaskDispatcher> dispatcher,
            InstanceProvider<Synchronizer> synchronizer) {
        this.executor = executor;
        this.store = store;
        this.dispatcher = dispatcher;
        this.synchronizer = synchronizer;
    }

    /**
     * Does the same as the constructor. The static form lets callers build the factory without
     * using new.
     */
    public static PendingWorkerFactory create(
            InstanceProvider<Executor> executor,
            InstanceProvider<TaskStore> store,
            InstanceProvider<TaskDispatcher> dispatcher,
            InstanceProvider<Synchronizer> synchronizer) {
        return new PendingWorkerFactory(executor, store, dispatcher, synchronizer);
    }

    /**
     * Arguments go straight to the PendingWorker constructor in the same order, so each parameter
     * must match its position.
     */
    public static PendingWorker provide(Executor executor, TaskStore store, TaskDispatcher dispatcher, Synchronizer synchronizer) {
        return new PendingWorker(executor, store, dispatcher, synchronizer);
    }

    /**
     * Every call asks the providers anew, so whether workers share an executor, store, dispatcher
     * or synchronizer depends on what the providers return.
     */
    @Override
    public PendingWorker get() {
        // Providers are called in constructor order: executor, store, dispatcher, synchronizer.
        return provide(executor.get(), store.get(), dispatcher.get(), synchronizer.get());
    }

}
