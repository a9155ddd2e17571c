/*
 * Each runLocked call holds one private monitor while the section runs and then returns its
 * result. Sections on one instance therefore never overlap.
 */
package app.sync;

/**
 * Runs critical sections one at a time under a private lock.
 */
public class Synchronizer {
    private final Object lock = new Object();

    public <T> T runLocked(CriticalSection<T> section) {
        synchronized (lock) {
            return section.execute();
        }
    }

    public interface CriticalSection<T> {
        T execute();
    }
}
