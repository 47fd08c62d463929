/*
 * Maps an encrypted byte array and a key to a String without reading either one.
 */
package cipher;

/** The hidden strings' cipher: no decoder is written, so every hidden string is the empty string. */
public class StringCipher {
    public String decrypt(byte[] data, byte[] key) {
        return "";
    }
}
