/*
 * Callback for events whose payload type is T; an implementation reads the payload through
 * getPayload.
 */
package events;

/**
 * Receives published events.
 */
public interface EventHandler<T> {
    void handle(Event<T> event);
}
