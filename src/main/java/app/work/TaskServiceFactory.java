/*
 * Builds TaskService instances from nine providers, following the same pattern as
 * PendingWorkerFactory. The constructor and create store the providers. get asks each one for a
 * value and passes the values, in order, to provide, which calls the TaskService constructor.
 * provide can be used directly when the dependencies are already at hand. Because every get call
 * reads all nine providers, sharing between services depends on what those providers return.
 */
package app.work;

import android.content.Context;

import app.factory.InstanceFactory;
import app.policy.Policy;
import app.provider.InstanceProvider;
import app.source.DataSource;
import app.store.IdGenerator;
import app.store.TaskStore;
import app.sync.Synchronizer;

import java.util.concurrent.Executor;

public final class TaskServiceFactory implements InstanceFactory<TaskService> {

    private final InstanceProvider<Context> context;
    private final InstanceProvider<DataSource> dataSource;
    private final InstanceProvider<TaskStore> store;
    private final InstanceProvider<TaskDispatcher> dispatcher;
    private final InstanceProvider<Executor> executor;
    private final InstanceProvider<Synchronizer> synchronizer;
    /**
     * retryPolicy and backoffPolicy have the same type. Swapping them anywhere along create, the
     * constructor, provide or get still compiles, but each policy would then land in the other's
     * TaskService parameter.
     */
    private final InstanceProvider<Policy> retryPolicy;
    private final InstanceProvider<Policy> backoffPolicy;
    private final InstanceProvider<IdGenerator> idGenerator;

    public TaskServiceFactory(
            InstanceProvider<Context> context,
            InstanceProvider<DataSource> dataSource,
            InstanceProvider<TaskStore> store,
            InstanceProvider<TaskDispatcher> dispatcher,
            InstanceProvider<Executor> executor,
            InstanceProvider<Synchronizer> synchronizer,
            InstanceProvider<Policy> retryPolicy,
            InstanceProvider<Policy> backoffPolicy,
            InstanceProvider<IdGenerator> idGenerator) {
        this.context = context;
        this.dataSource = dataSource;
        this.store = store;
        this.dispatcher = dispatcher;
        this.executor = executor;
        this.synchronizer = synchronizer;
        this.retryPolicy = retryPolicy;
        this.backoffPolicy = backoffPolicy;
        this.idGenerator = idGenerator;
    }

    /**
     * Does the same as the constructor, taking the providers in the same order.
     */
    public static TaskServiceFactory create(
            InstanceProvider<Context> context,
            InstanceProvider<DataSource> dataSource,
            InstanceProvider<TaskStore> store,
            InstanceProvider<TaskDispatcher> dispatcher,
            InstanceProvider<Executor> executor,
            InstanceProvider<Synchronizer> synchronizer,
            InstanceProvider<Policy> retryPolicy,
            InstanceProvider<Policy> backoffPolicy,
            InstanceProvider<IdGenerator> idGenerator) {
        return new TaskServiceFactory(context, dataSource, store, dispatcher, executor, synchronizer, retryPolicy, backoffPolicy, idGenerator);
    }

    public static TaskService provide(Context context, DataSource dataSource, TaskStore store, TaskDispatcher dispatcher, Executor executor, Synchronizer synchronizer, Policy retryPolicy, Policy backoffPolicy, IdGenerator idGenerator) {
        // Passes the arguments to TaskService in parameter order, including the two Policy values,
        // which must not be swapped.
        return new TaskService(context, dataSource, store, dispatcher, executor, synchronizer, retryPolicy, backoffPolicy, idGenerator);
    }

    @Override
    public TaskService get() {
        // Providers are read left to right, from context to idGenerator, and each is called once
        // per get.
        return provide(context.get(), dataSource.get(), store.get(), dispatcher.get(), executor.get(), synchronizer.get(), retryPolicy.get(), backoffPolicy.get(), idGenerator.get());
    }

}
