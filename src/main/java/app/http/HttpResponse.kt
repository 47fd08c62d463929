package app.http

/**
 * A server reply: the status code and message, and the body either as plain text (stringData) or, when the server
 * sends it encrypted, as raw bytes (data). The other spellings hand on to these.
 */
class HttpResponse(
    @JvmField val code: Int,
    @JvmField val message: String?,
    @JvmField val stringData: String? = null,
    @JvmField val data: ByteArray? = null
) {
    @JvmField val bodyText: String? = stringData
    @JvmField val bodyBytes: ByteArray? = data
    fun code(): Int = code
    fun getCode(): Int = code
    fun errorMessage(): String? = message
    fun getMessage(): String? = message
    fun plainBody(): String? = stringData
    fun getJson(): String? = stringData
    fun rawBytes(): ByteArray? = data
    fun getBody(): ByteArray? = data
}
