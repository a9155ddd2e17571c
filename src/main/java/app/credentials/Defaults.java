/*
 * Supplies generated default values for the credential options, here a random per-client log
 * session id.
 */
package app.credentials;

import android.util.Base64;

import java.security.SecureRandom;

/**
 * Default values added to the credentials options.
 */
final class Defaults {
    private Defaults() {
    }

    /**
     * A fresh random id for each client: 16 random bytes in URL-safe Base64.
     */
    static String newLogSessionId() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        // 16 bytes are 128 bits, which Base64 writes as 22 characters once padding is dropped.
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
