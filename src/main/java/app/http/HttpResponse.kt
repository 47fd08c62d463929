package app.http

/**
 * A server reply: the status code and message, and the body either as plain text (bodyText) or, when the server
 * sends it encrypted, as raw bytes (bodyBytes).
 */
class HttpResponse(
    @JvmField val code: Int,
    @JvmField val message: String?,
    @JvmField val bodyText: String? = null,
    @JvmField val bodyBytes: ByteArray? = null
)
