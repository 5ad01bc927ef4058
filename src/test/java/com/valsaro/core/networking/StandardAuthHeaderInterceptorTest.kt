/*
 * Sends one JSON POST through an OkHttp client whose first interceptor is
 * StandardAuthHeaderInterceptor and whose last one records the outgoing request and answers 200
 * itself, so no network is used. The AsdkWrapper is a reflection proxy that records the body it is
 * asked to sign. This lets the test check both what was signed and the header that reached the
 * wire.
 */
package com.valsaro.core.networking

import android.app.Application
import android.util.Base64
import com.valsaro.core.auth.AccessTokenStatus
import com.valsaro.core.auth.AsdkWrapper
import com.valsaro.core.auth.tokens.PasswordAuthToken
import java.lang.reflect.Proxy
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The PoP header that StandardAuthHeaderInterceptor adds for a signed-in customer, signed over the
// request as it is sent (the last interceptor answers in place of the server).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StandardAuthHeaderInterceptorTest {
    @Before
    fun setUp() = startAppKoin() // the app's Json, which the token's checks read

    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun aPostIsSignedOverTheBodyItSends() {
        // The JWT payload holds only an exp claim, Base64url-encoded without line breaks so that
        // it forms a single JWT segment.
        val exp = Base64.encodeToString("""{"exp":4102444800}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        val status = AccessTokenStatus().apply { updateAuthToken(PasswordAuthToken(jwtToken = "e30.$exp.sig")) }
        val signed = mutableListOf<String?>()
        // Any call other than getPopToken fails the check with the method's name, and the argument
        // at index 3 is kept because the assertion compares it with the sent body.
        val asdk = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AsdkWrapper::class.java)) { _, method, args ->
            check(method.name == "getPopToken") { method.name }
            signed += args[3] as String?
            "pop-token"
        } as AsdkWrapper
        val sent = mutableListOf<Request>()
        // OkHttp runs application interceptors in the order they were added, so the second one
        // sees the request after StandardAuthHeaderInterceptor has changed it, and its 200
        // response ends the chain.
        val client = OkHttpClient.Builder()
            .addInterceptor(StandardAuthHeaderInterceptor(status, asdk))
            .addInterceptor(Interceptor { chain ->
                sent += chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("{}".toResponseBody()).build()
            })
            .build()

        val json = """{"msisdn":"2065550100"}"""
        client.newCall(
            Request.Builder().url("https://example.test/v1/lines").post(json.toRequestBody("application/json".toMediaType())).build()
        ).execute().close()

        // The signed body must equal the JSON string exactly, so the interceptor has to sign the
        // body it actually sends.
        assertEquals(listOf(json), signed)
        assertEquals("pop-token", sent.single().header("X-Authorization"))
    }
}
