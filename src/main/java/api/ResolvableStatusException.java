/*
 * Adds nothing beyond StatusException; its type alone lets a catch tell a resolvable failure
 * apart.
 */
package api;

import com.google.android.gms.common.api.Status;

/**
 * A failed status that carries a resolution the user can start.
 */
public class ResolvableStatusException extends StatusException {
    public ResolvableStatusException(Status status) {
        super(status);
    }
}
