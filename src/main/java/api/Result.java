package api;

/**
 * The outcome of an API call, delivered by a PendingResult.
 */
public interface Result {
}
