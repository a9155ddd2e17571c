package app.store;

/**
 * Hands out ids for new tasks.
 */
public interface IdGenerator {
}
