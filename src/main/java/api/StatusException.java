/*
 * Wraps a Status in a checked exception, keeping the object for getStatus and its text as the
 * message.
 */
package api;

import com.google.android.gms.common.api.Status;

/**
 * A failed status as an exception; the message is the status.
 */
public class StatusException extends Exception {
    private final Status status;

    public StatusException(Status status) {
        // String.valueOf turns a null status into the text "null" instead of throwing.
        super(String.valueOf(status));
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
