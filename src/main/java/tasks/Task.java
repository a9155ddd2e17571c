/*
 * Holds the one outcome of an asynchronous step. Code in this package completes it once through
 * complete, and readers poll it. Every method takes the same lock, so a reader sees all three
 * fields of a completion together.
 */
package tasks;

/**
 * Completed once by its TaskSource, with a result or an exception.
 */
public final class Task<T> {
    private boolean complete;
    private T result;
    private Exception exception;

    Task() {
    }

    synchronized void complete(T result, Exception exception) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        this.complete = true;
        this.result = result;
        this.exception = exception;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        // A null exception counts as success even when the result is null.
        return complete && exception == null;
    }

    public synchronized T getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }
}
