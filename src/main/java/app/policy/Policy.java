package app.policy;

/**
 * A retry or backoff policy of tasks.
 */
public interface Policy {
}
