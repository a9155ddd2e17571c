/*
 * Supplies one shared sign-in options instance, DEFAULT, with no settings.
 */
package signin;

/**
 * Sign-in options of a client; only the default exists.
 */
public final class AuthOptions {
    public static final AuthOptions DEFAULT = new AuthOptions();

    private AuthOptions() {
    }
}
