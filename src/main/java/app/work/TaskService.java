/*
 * Holds the nine collaborators a task run draws on: a context, a data source, a task store, a
 * dispatcher, an executor, a synchronizer, two policies and an id generator. All of them are set
 * once in the package-private constructor and never reassigned, so only code in app.work can build
 * one, and the class adds no behaviour of its own.
 */
package app.work;

import android.content.Context;

import app.policy.Policy;
import app.source.DataSource;
import app.store.IdGenerator;
import app.store.TaskStore;
import app.sync.Synchronizer;

import java.util.concurrent.Executor;

/**
 * Keeps what running tasks need.
 */
public class TaskService {
    private final Context context;
    private final DataSource dataSource;
    private final TaskStore store;
    private final TaskDispatcher dispatcher;
    private final Executor executor;
    private final Synchronizer synchronizer;
    private final Policy retryPolicy;
    private final Policy backoffPolicy;
    private final IdGenerator idGenerator;

    /**
     * Both Policy arguments have the same type, so their order alone decides which becomes the
     * retry policy and which the backoff policy.
     */
    TaskService(Context context, DataSource dataSource, TaskStore store, TaskDispatcher dispatcher, Executor executor, Synchronizer synchronizer, Policy retryPolicy, Policy backoffPolicy, IdGenerator idGenerator) {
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
}
