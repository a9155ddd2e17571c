/*
 * Binds a producer to the one Task built with it. setResult and setException both finish that same
 * task, so only the first call takes effect.
 */
package tasks;

/**
 * The producer side of a Task; a second completion throws IllegalStateException.
 */
public class TaskSource<T> {
    private final Task<T> task = new Task<>();

    public Task<T> getTask() {
        return task;
    }

    public void setResult(T result) {
        task.complete(result, null);
    }

    public void setException(Exception exception) {
        task.complete(null, exception);
    }
}
