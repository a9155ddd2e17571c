/*
 * Default ResultConverter: it builds the failure exception from the status through
 * ApiExceptionFactory.fromStatus.
 */
package dalvato;

import com.google.android.gms.common.api.Status;

final class DefaultResultConverter implements ResultConverter {
    @Override
    public Exception convert(Status status) {
        return ApiExceptionFactory.fromStatus(status);
    }
}
