/*
 * Declares two ways to learn an outcome: a callback that gets the Status through
 * addStatusListener, and a blocking await bounded by a time and unit.
 */
package api;

import java.util.concurrent.TimeUnit;

import com.google.android.gms.common.api.Status;

/**
 * A result that arrives later. Listeners hear the status first; await then gives the result.
 */
public abstract class PendingResult<R extends Result> {
    public abstract void addStatusListener(StatusListener listener);

    public abstract R await(long time, TimeUnit unit);

    public interface StatusListener {
        void onComplete(Status status);
    }
}
