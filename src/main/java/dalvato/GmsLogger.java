/*
 * Logger bound to a tag that decides whether output happens, with an optional prefix added before
 * every message. Each method checks Log.isLoggable against the stored tag but writes under the
 * classname it is given.
 */
package dalvato;

import android.util.Log;

public final class GmsLogger {
    private final String tag;
    private final String prefix;

    public GmsLogger(String tag) {
        this(tag, null);
    }

    public GmsLogger(String tag, String prefix) {
        Checks.checkNotNull(tag, "log tag cannot be null");
        // Android limits log tags to 23 characters, so longer tags are rejected here.
        Checks.checkArgument(tag.length() <= 23, "tag \"%s\" is longer than the %d character maximum",
                tag, 23);
        this.tag = tag;
        // An empty prefix is treated the same as none.
        this.prefix = (prefix != null && prefix.length() > 0) ? prefix : null;
    }

    private final String addPrefix(String message) {
        // Example: prefix "Auth: " and message "failed" log "Auth: failed".
        return this.prefix == null ? message : this.prefix.concat(message);
    }

    public boolean isLoggable(int level) {
        return Log.isLoggable(tag, level);
    }

    public void error(String classname, String message) {
        if (isLoggable(Log.ERROR)) {
            // The level is checked against tag, but the line is written under classname, so the
            // two may differ.
            Log.e(classname, addPrefix(message));
        }
    }

    public void warn(String classname, String message) {
        if (isLoggable(Log.WARN)) {
            Log.w(classname, addPrefix(message));
        }
    }

    public void warnWithThrowable(String classname, String message, Throwable t) {
        if (isLoggable(Log.WARN)) {
            Log.w(classname, addPrefix(message), t);
        }
    }
}
