/*
 * Turns a Status into an exception: a ResolvableStatusException when the status carries a
 * resolution, otherwise a plain StatusException.
 */
package dalvato;

import api.ResolvableStatusException;
import api.StatusException;

import com.google.android.gms.common.api.Status;

public class ApiExceptionFactory {
    public static StatusException fromStatus(Status status) {
        if (status.hasResolution()) {
            return new ResolvableStatusException(status);
        }
        return new StatusException(status);
    }
}
