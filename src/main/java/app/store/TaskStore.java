/*
 * A single read method that returns every stored job for callers to iterate.
 */
package app.store;

import app.model.Job;

/**
 * Holds the jobs waiting to be dispatched.
 */
public interface TaskStore {
    Iterable<Job> loadAll();
}
