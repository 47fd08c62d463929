/*
 * XORs bytes against a repeating key; decode and decrypt both forward to encode.
 */
package app.util

/**
 * The request/response cipher: each byte is XORed with the key's UTF-8 bytes in turn, so encode and decode are
 * the same operation. A null or empty key leaves the bytes as they are; a null input gives an empty array.
 */
object ByteDecoder {
    @JvmStatic
    fun encode(bytes: ByteArray?, key: String?): ByteArray {
        val input = bytes ?: return ByteArray(0)
        val keyBytes = key?.toByteArray(Charsets.UTF_8)
        // copyOf returns a new array, so a caller can change the result without changing its
        // input.
        if (keyBytes == null || keyBytes.isEmpty()) return input.copyOf()
        // The key repeats by index modulo its length: with a two-byte key, input bytes 0, 1 and 2
        // use key bytes 0, 1 and 0.
        return ByteArray(input.size) { i -> (input[i].toInt() xor keyBytes[i % keyBytes.size].toInt()).toByte() }
    }

    @JvmStatic
    fun decode(bytes: ByteArray?, key: String?): ByteArray = encode(bytes, key)

    @JvmStatic
    fun decrypt(bytes: ByteArray?, key: String?): ByteArray = encode(bytes, key)
}
