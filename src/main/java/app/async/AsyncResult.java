package app.async;

/**
 * The pending result of an asynchronous request.
 */
public interface AsyncResult<T> {
}
