/*
 * Stateless helper that turns a string into a short, fixed-length digest text.
 */
package hash;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

public class Hashing {

    /**
     * SHA-1 of the UTF-8 bytes, Base64 without line breaks.
     */
    public static String hash(String value) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            // The 20-byte digest always encodes to 28 Base64 characters ending in one '='; a null
            // value throws NullPointerException.
            return Base64.getEncoder().encodeToString(digest.digest(value.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-1, so this is not reached on a conforming
            // runtime.
            throw new IllegalStateException("Missing SHA-1", e);
        }
    }
}
