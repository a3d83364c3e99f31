/*
 * Sends requests through an OkHttp client in which HeaderInterceptor runs before a final
 * interceptor. That final interceptor records the request it receives and answers 200 with an
 * empty JSON body. The tests can therefore inspect the headers as they would be sent, without any
 * network.
 */
package quatevio

import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HeaderInterceptorTest {

    private fun send(request: Request): Request {
        var seen: Request? = null
        val client = OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor())
            .addInterceptor { chain ->
                seen = chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("{}".toResponseBody()).build()
            }
            .build()
        // execute is synchronous, so seen is set by the time it returns; the response is closed to
        // release its body.
        client.newCall(request).execute().close()
        return seen!!
    }

    @Test
    fun everyRequestCarriesTheAppHeaders() {
        val sent = send(Request.Builder().url("http://localhost/api/news").header("Accept", "text/html").build())
        // The caller's text/html Accept is expected to be replaced, not kept alongside.
        assertEquals("application/json", sent.header("Accept"))
        assertEquals("android", sent.header("X-Quatevio-OS"))
        assertEquals("2.8.0", sent.header("X-Accept-Version"))
        assertEquals("3.1.3", sent.header("X-Quatevio-AppVersion"))
        assertEquals("application/json", sent.header("Content-Type"))
        assertEquals(true, sent.header("Authorization")!!.startsWith("Basic "))
    }

    @Test
    fun aContentTypeTheCallerSetIsKept() {
        val body = "x".toByteArray().toRequestBody()
        val sent = send(Request.Builder().url("http://localhost/pictures").header("Content-Type", "image/png").post(body).build())
        // A single value is expected, so the interceptor must not add its JSON Content-Type next
        // to the caller's.
        assertEquals(listOf("image/png"), sent.headers("Content-Type"))
        assertEquals("POST", sent.method)
    }
}
