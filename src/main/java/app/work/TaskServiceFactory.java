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

/**
 * Each get() builds a new TaskService and resolves every dependency from its provider at that
 * moment. No instance is cached here.
 */
public final class TaskServiceFactory implements InstanceFactory<TaskService> {

    private final InstanceProvider<Context> context;
    private final InstanceProvider<DataSource> dataSource;
    private final InstanceProvider<TaskStore> clock;
    private final InstanceProvider<TaskDispatcher> dao;
    private final InstanceProvider<Executor> executor;
    private final InstanceProvider<Synchronizer> notifier;
    private final InstanceProvider<Policy> retryPolicy;
    private final InstanceProvider<Policy> backoffPolicy;
    private final InstanceProvider<IdGenerator> idGenerator;

    /**
     * Parameters follow the TaskService constructor order. retryPolicy and backoffPolicy share the
     * Policy type, so swapping them still compiles.
     */
    public TaskServiceFactory(
            InstanceProvider<Context> context,
            InstanceProvider<DataSource> dataSource,
            InstanceProvider<TaskStore> clock,
            InstanceProvider<TaskDispatcher> dao,
            InstanceProvider<Executor> executor,
            InstanceProvider<Synchronizer> notifier,
            InstanceProvider<Policy> retryPolicy,
            InstanceProvider<Policy> backoffPolicy,
            InstanceProvider<IdGenerator> idGenerator) {
        this.context = context;
        this.dataSource = dataSource;
        this.clock = clock;
        this.dao = dao;
        this.executor = executor;
        this.notifier = notifier;
        this.retryPolicy = retryPolicy;
        this.backoffPolicy = backoffPolicy;
        this.idGenerator = idGenerator;
    }

    public static TaskServiceFactory create(
            InstanceProvider<Context> context,
            InstanceProvider<DataSource> dataSource,
            InstanceProvider<TaskStore> clock,
            InstanceProvider<TaskDispatcher> dao,
            InstanceProvider<Executor> executor,
            InstanceProvider<Synchronizer> notifier,
            InstanceProvider<Policy> retryPolicy,
            InstanceProvider<Policy> backoffPolicy,
            InstanceProvider<IdGenerator> idGenerator) {
        return new TaskServiceFactory(context, dataSource, clock, dao, executor, notifier, retryPolicy, backoffPolicy, idGenerator);
    }

    /**
     * Builds a TaskService from ready instances, without going through providers.
     */
    public static TaskService provide(Context context, DataSource dataSource, TaskStore clock, TaskDispatcher dao, Executor executor, Synchronizer notifier, Policy retryPolicy, Policy backoffPolicy, IdGenerator idGenerator) {
        return new TaskService(context, dataSource, clock, dao, executor, notifier, retryPolicy, backoffPolicy, idGenerator);
    }

    @Override
    public TaskService get() {
        // Providers are called again on every get(), so whether dependencies are shared depends on
        // each provider.
        return provide(context.get(), dataSource.get(), clock.get(), dao.get(), executor.get(), notifier.get(), retryPolicy.get(), backoffPolicy.get(), idGenerator.get());
    }

}
