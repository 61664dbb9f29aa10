/*
 * Appends an MD5 signature of the data joined with the key to the form string.
 */
package crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs a form string with the key the server handed out: the string travels as it is, followed
 * by "&sign=" and the lower-case hex MD5 of the string and the key, so the server can check that
 * nothing was changed.
 */
public final class SignUtils {

    private SignUtils() {
    }

    public static String sign(String data, String key) {
        // Example: sign("a=1&b=2", key) returns "a=1&b=2&sign=" followed by 32 hex characters. The
        // key is hashed right after the data with no separator.
        return data + "&sign=" + md5Hex(data + key);
    }

    private static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x writes each byte as two lower-case hex digits, negative bytes included, so
                // 16 bytes give 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is one of the digests every Java platform must provide, so this is not expected
            // to happen.
            throw new IllegalStateException(e);
        }
    }
}
