/*
 * ResultTaskBridge calls it only for statuses whose isSuccess is false.
 */
package dalvato;

import com.google.android.gms.common.api.Status;

/**
 * Turns a failed status into the exception a task fails with.
 */
interface ResultConverter {
    Exception convert(Status status);
}
