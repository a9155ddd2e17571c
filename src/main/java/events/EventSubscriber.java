package events;

import java.util.concurrent.Executor;

/**
 * Registers handlers for events of one payload type; each handler runs on its executor.
 */
public interface EventSubscriber {
    <T> void subscribe(Class<T> type, Executor executor, EventHandler<? super T> handler);
}
