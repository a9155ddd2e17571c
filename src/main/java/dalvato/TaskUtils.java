/*
 * Adapts a PendingResult into a Task. toTask registers a ResultTaskBridge as a status listener on
 * the pending result, giving it a new TaskSource, the caller's mapper and the shared default
 * converter, and returns that source's task. toVoidTask does the same with a mapper that yields
 * null.
 */
package dalvato;

import api.PendingResult;
import api.Result;
import tasks.Task;
import tasks.TaskSource;

public class TaskUtils {
    private static final ResultConverter defaultConverter = new DefaultResultConverter();

    public static <R extends Result, T> Task<T> toTask(PendingResult<R> pendingResult, ResultMapper<R, T> mapper) {
        TaskSource taskSource = new TaskSource<>();
        pendingResult.addStatusListener(new ResultTaskBridge(pendingResult, taskSource, mapper, defaultConverter));
        return taskSource.getTask();
    }

    public static <R extends Result> Task<Void> toVoidTask(PendingResult<R> pendingResult) {
        return toTask(pendingResult, new NullResultMapper());
    }

    public interface ResultMapper<R extends Result, T> {
        T map(R result);
    }
}
