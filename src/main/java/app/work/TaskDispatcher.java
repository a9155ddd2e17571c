/*
 * A single method that takes the job and its attempt number and returns nothing.
 */
package app.work;

import app.model.Job;

/**
 * Starts a job; attempt counts from 1.
 */
public interface TaskDispatcher {
    void dispatch(Job job, int attempt);
}
