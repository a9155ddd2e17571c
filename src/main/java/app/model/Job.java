package app.model;

/**
 * A stored unit of work.
 */
public class Job {
}
