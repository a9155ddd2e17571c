/*
 * Immutable pair set at construction; getPayload returns the payload exactly as given, null
 * included.
 */
package events;

/**
 * A published event: its payload type and the payload.
 */
public class Event<T> {
    private final Class<T> type;
    private final T payload;

    public Event(Class<T> type, T payload) {
        this.type = type;
        this.payload = payload;
    }

    public T getPayload() {
        return this.payload;
    }
}
