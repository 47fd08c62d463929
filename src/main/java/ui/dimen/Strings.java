package ui.dimen;

import cipher.StringCipher;

import codec.Base64Codec;

public abstract class Strings {
    private static final StringCipher cipher = new StringCipher();

    public static String decode(String data, String keyEncoded) {
        byte[] dataBytes = Base64Codec.decode(data, 0);
        byte[] keyBytes = Base64Codec.decode(keyEncoded, 0);
        return cipher.decrypt(dataBytes, keyBytes);
    }

    public static String cipher(String data, String keyEncoded) { return decode(data, keyEncoded); }

    public static String combine(String data, String keyEncoded) { return decode(data, keyEncoded); }

    public static String decrypt(String data, String keyEncoded) { return decode(data, keyEncoded); }
}
