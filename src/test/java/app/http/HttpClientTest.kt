/*
 * Runs HttpClient.post against a JDK HttpServer on a loopback port and checks what reaches the
 * server and what comes back to the ResponseCallback. The server records the last body and raw
 * query it received and answers by path: /plain with JSON, /secret with bytes encoded by
 * ByteDecoder under k3y, and anything else with 500. post idles the main looper until a callback
 * fires and also records whether that callback ran on the main thread. The last test routes a
 * reply through FirstConfigCallback to see a parse failure reach the view model.
 */
package app.http

import android.os.Looper
import app.config2.ConfigViewModel
import app.util.ByteDecoder
import com.tencent.mmkv.MMKV
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HttpClientTest {
    private lateinit var server: HttpServer
    private var receivedBody: ByteArray? = null
    private var receivedQuery: String? = null

    @Before
    fun startServer() {
        // Port 0 lets the system choose a free port, which url reads back from server.address; a
        // backlog of 0 takes the default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            receivedBody = exchange.requestBody.readBytes()
            receivedQuery = exchange.requestURI.rawQuery
            val (code, type, reply) = when (exchange.requestURI.path) {
                "/plain" -> Triple(200, "application/json", "{\"a\":1}".toByteArray())
                "/secret" -> Triple(200, "application/octet-stream", ByteDecoder.encode("{\"a\":2}".toByteArray(), "k3y"))
                else -> Triple(500, "text/plain", "down".toByteArray())
            }
            exchange.responseHeaders.add("Content-Type", type)
            // A positive length sets a fixed Content-Length equal to the reply size; use then
            // closes the body after writing it.
            exchange.sendResponseHeaders(code, reply.size.toLong())
            exchange.responseBody.use { it.write(reply) }
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    /** Posts and runs the main looper until the answer arrives; returns (success?, response, answered on main?). */
    private fun post(url: String, body: ByteArray, params: Map<String, Any> = emptyMap()): Triple<Boolean, HttpResponse?, Boolean> {
        // Set by whichever callback runs. If it is still null at the deadline, the !! below
        // throws, so the test fails instead of hanging.
        var result: Triple<Boolean, HttpResponse?, Boolean>? = null
        HttpClient.post(url, body, params, object : ResponseCallback() {
            override fun onSuccess(response: HttpResponse?) {
                result = Triple(true, response, Looper.myLooper() == Looper.getMainLooper())
            }

            override fun onFailure(response: HttpResponse?) {
                result = Triple(false, response, Looper.myLooper() == Looper.getMainLooper())
            }
        })
        val deadline = System.currentTimeMillis() + 10_000
        // The callback is delivered through the main looper, which runs only when idled here. Each
        // sleep gives the network thread time, up to 10 seconds in all.
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result!!
    }

    @Test
    fun plainReplyArrivesAsTextOnMainWithBodyAndParamsSent() {
        val (ok, response, onMain) = post(url("/plain"), byteArrayOf(1, 2, 3), mapOf("appId" to "x y"))
        assertTrue(ok)
        assertTrue(onMain)
        assertEquals(200, response!!.code)
        assertEquals("{\"a\":1}", response.bodyText)
        // The JSON content type arrives as text with no bytes, while the octet-stream reply in the
        // next test arrives as bytes with no text.
        assertNull(response.bodyBytes)
        assertArrayEquals(byteArrayOf(1, 2, 3), receivedBody)
        // The space in the parameter value is form-encoded as a plus sign in the query.
        assertEquals("appId=x+y", receivedQuery)
    }

    @Test
    fun encryptedReplyArrivesAsBytesThatDecodeWithTheKey() {
        val (ok, response, _) = post(url("/secret"), ByteArray(0))
        assertTrue(ok)
        assertNull(response!!.bodyText)
        assertEquals("{\"a\":2}", String(ByteDecoder.decode(response.bodyBytes, "k3y")))
    }

    @Test
    fun errorCodeAndUnreachableAddressGoToFailure() {
        val (ok, response, onMain) = post(url("/other"), ByteArray(0))
        assertTrue(!ok && onMain)
        assertEquals(500, response!!.code)

        // Binding port 0 and closing the socket at once yields a port with nothing listening, so
        // the connection is refused.
        val closedPort = ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1")).use { it.localPort }
        val (ok2, response2, _) = post("http://127.0.0.1:$closedPort/", ByteArray(0))
        assertTrue(!ok2)
        // With no HTTP reply at all, the failure carries code -1.
        assertEquals(-1, response2!!.code)
    }

    @Test
    fun aReplyTheFirstConfigCantParseGoesToItsFailure() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        val vm = ConfigViewModel(RuntimeEnvironment.getApplication())
        // The /plain reply is JSON that FirstConfigCallback cannot parse as its config, so its
        // failure path must set exitMessage.
        HttpClient.post(url("/plain"), ByteArray(0), emptyMap(), ConfigViewModel.FirstConfigCallback(vm, "key"))
        val deadline = System.currentTimeMillis() + 10_000
        // No callback of the test's own reports completion here, so the loop polls exitMessage
        // itself.
        while (vm.exitMessage.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertNotNull(vm.exitMessage.value)
    }
}
