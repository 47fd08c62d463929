/*
 * Checks that ByteDecoder's encode and decode round-trip a UTF-8 JSON payload under one key, that
 * decrypt gives the same bytes as decode, and that another key does not restore the original.
 */
package app.http

import app.util.ByteDecoder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class ByteDecoderTest {
    /**
     * The accented character encodes to more than one byte, so multi-byte input is covered.
     */
    private val text = "{\"code\":0,\"data\":\"héllo\"}".toByteArray()

    @Test
    fun encodedBytesDecodeWithTheSameKeyOnly() {
        val encoded = ByteDecoder.encode(text, "session-key")
        assertFalse(encoded.contentEquals(text))
        assertArrayEquals(text, ByteDecoder.decode(encoded, "session-key"))
        assertArrayEquals(text, ByteDecoder.decrypt(encoded, "session-key"))
        assertFalse(ByteDecoder.decode(encoded, "other-key").contentEquals(text))
    }
}
