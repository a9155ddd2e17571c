/*
 * Static precondition helpers that return their argument on success, so a check can sit inline in
 * an assignment or a call.
 */
package dalvato;

import android.content.Context;

/**
 * Argument checks. A failed null check throws NullPointerException, with the message when one is
 * given.
 */
public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            // String.valueOf turns a null message into the text "null" instead of failing a second
            // time.
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static void checkArgument(boolean expression, String format, Object... args) {
        if (!expression) {
            // The message is formatted only when the check fails, so passing arguments adds no
            // formatting cost on success.
            throw new IllegalArgumentException(String.format(format, args));
        }
    }

    public static <T extends Context> T checkContext(T context) {
        // Returns the same static type T, so a caller that passes an Activity gets an Activity
        // back.
        return checkNotNull(context, "Context must not be null");
    }
}
