/*
 * Decodes Base64 text with Android's decoder and the caller's flags; malformed input throws
 * IllegalArgumentException.
 */
package codec;

import android.util.Base64;

public abstract class Base64Codec {
    public static byte[] decode(String input, int flags) {
        return Base64.decode(input, flags);
    }
}
