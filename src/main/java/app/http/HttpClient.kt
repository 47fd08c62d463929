/*
 * Each post runs execute on a pool thread, which builds the URL with withQuery, writes the body
 * and reads the whole reply. It then posts the result to the main looper for dispatch. Apart from
 * the pool and the handler, calls share no state.
 */
package app.http

import android.os.Handler
import android.os.Looper
import org.json.JSONException
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * POSTs a body on a worker thread and answers on the main thread. The params go into the query string. A reply
 * whose content type is text or JSON is given as text, any other as raw bytes (the encrypted form). A reply that the
 * callback's onResponse can't parse (it throws JSONException) goes to onFailure.
 */
object HttpClient {
    private const val TIMEOUT_MS = 15_000
    /**
     * A cached pool has no thread cap: each concurrent post can get its own thread, and idle
     * threads are reused.
     */
    private val worker: ExecutorService = Executors.newCachedThreadPool()
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(url: String, body: ByteArray, params: Map<String, Any>, callback: ResponseCallback) {
        worker.execute {
            val response = execute(url, body, params)
            mainHandler.post {
                // A transport failure arrives as code -1 and so also reaches onFailure; only
                // JSONException from onResponse is caught, and anything else it throws escapes on
                // the main thread.
                if (response.code !in 200..299) callback.onFailure(response)
                else try { callback.onResponse(response) } catch (e: JSONException) { callback.onFailure(response) }
            }
        }
    }

    private fun execute(url: String, body: ByteArray, params: Map<String, Any>): HttpResponse {
        var connection: HttpURLConnection? = null
        return try {
            connection = URL(withQuery(url, params)).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/octet-stream")
            connection.outputStream.use { it.write(body) }
            val code = connection.responseCode
            // Error replies (400 and up) are read from errorStream, which may be null; a missing
            // stream yields an empty body.
            val stream = if (code >= 400) connection.errorStream else connection.inputStream
            val bytes = stream?.use { readAll(it) } ?: ByteArray(0)
            val type = connection.contentType ?: ""
            // Text is always decoded as UTF-8, whatever charset is declared. E.g.
            // "application/json; charset=utf-8" and "text/plain" give bodyText, while a missing
            // type or "application/octet-stream" gives bodyBytes.
            if (type.startsWith("text/") || type.contains("json")) {
                HttpResponse(code, connection.responseMessage, String(bytes, Charsets.UTF_8), null)
            } else {
                HttpResponse(code, connection.responseMessage, null, bytes)
            }
        } catch (e: Exception) {
            // Any exception, such as a timeout or unknown host, becomes code -1 with the exception
            // text as message and no body.
            HttpResponse(-1, e.toString())
        } finally {
            connection?.disconnect()
        }
    }

    private fun withQuery(url: String, params: Map<String, Any>): String {
        if (params.isEmpty()) return url
        // E.g. base "/api" with a=1 and b="x y" gives "/api?a=1&b=x+y"; a base that already has
        // "?" gets "&" instead. Pair order follows the map's iteration order.
        val query = params.entries.joinToString("&") {
            URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value.toString(), "UTF-8")
        }
        return url + (if (url.contains('?')) "&" else "?") + query
    }

    private fun readAll(input: InputStream): ByteArray {
        val out = ByteArrayOutputStream()
        input.copyTo(out)
        return out.toByteArray()
    }
}
