/*
 * Checks the network layer's interceptors by running them through a real OkHttp chain built in
 * send. The chain's final interceptor captures the request as it arrived and answers 200.
 * Interceptors are added in the order given, so a later one sees headers an earlier one set; the
 * tracking test relies on this. The tests cover common and tracking headers, access and auth
 * tokens, PoP signing, and ApigeeInterceptor with ApigeeAuthenticator when no token can be had.
 * The last test checks that RefreshHelper lets concurrent callers share one refresh.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valsaro.pr.network.interceptors

import android.app.Application
import android.util.Base64
import com.valsaro.pr.network.apigee.repository.ApigeeRepository
import com.valsaro.pr.network.apigee.tokenservice.repository.TokenStoreRepository
import com.valsaro.pr.network.headers.CommonHeaders
import com.valsaro.pr.network.utils.RefreshHelper
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

// mockwebserver is not on the test classpath: the request runs through a real OkHttp interceptor
// chain whose last interceptor answers in-process, so nothing leaves the machine.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkInterceptorsTest {

    /**
     * Returns the request as the last interceptor saw it, after every given interceptor had its
     * turn; seen!! throws if an interceptor answered without calling on down the chain.
     */
    private fun send(vararg interceptors: Interceptor, request: Request = Request.Builder().url("http://localhost/api").build()): Request {
        var seen: Request? = null
        val client = OkHttpClient.Builder().apply {
            interceptors.forEach { addInterceptor(it) }
            addInterceptor { chain ->
                seen = chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("".toResponseBody()).build()
            }
        }.build()
        // execute runs synchronously on this thread, so seen is set once it returns; close
        // releases the empty body.
        client.newCall(request).execute().close()
        return seen!!
    }

    private fun tokenWithUsn(usn: String) =
        "h." + Base64.encodeToString("""{"usn":"$usn"}""".toByteArray(), Base64.NO_WRAP) + ".s"

    @Test
    fun commonHeadersReplaceTheRequestsOwnAndFollowTheDeviceLanguage() {
        // model = null is expected to leave x-tmo-model off the request entirely.
        val headers = CommonHeaders(englishLocaleString = "en-us", spanishLocaleString = "es-us", clientName = "app", model = null)
        // The default locale is JVM-wide, so it is restored in finally even when an assertion
        // fails.
        val old = Locale.getDefault()
        try {
            // A Spanish locale in Mexico still yields the es-us string: the language, not the
            // country, is expected to choose it.
            Locale.setDefault(Locale("es", "MX"))
            val request = Request.Builder().url("http://localhost/api").header("x-tmo-client-name", "old").build()
            val sent = send(CommonHeadersInterceptor(headers()), request = request)
            // A single value means the interceptor replaced the request's own header rather than
            // adding a second.
            assertEquals(listOf("app"), sent.headers("x-tmo-client-name"))
            assertEquals("es-us", sent.header("Accept-Language"))
            assertEquals("es-us", sent.header("x-tmo-os-language"))
            assertNull(sent.header("x-tmo-model"))
        } finally {
            Locale.setDefault(old)
        }
    }

    @Test
    fun theAccessTokenIsReadPerRequestAndABlankOneSignsNothing() {
        // The flow's current value is read on each request, so changing it between calls changes
        // the next header. An empty value adds no Authorization header.
        val token = MutableStateFlow("")
        val interceptor = AccessTokenInterceptor(token)
        assertNull(send(interceptor).header("Authorization"))

        token.value = "fresh"
        assertEquals("Bearer fresh", send(interceptor).header("Authorization"))
    }

    @Test
    fun authHeadersCarryIdTokenAndDatOnlyWhenPresent() {
        // An empty DAT keeps X-Dat off the request, while the id token goes out as a Bearer
        // Authorization.
        val sent = send(AuthHeaderInterceptor("id1", ""))
        assertEquals("Bearer id1", sent.header("Authorization"))
        assertNull(sent.header("X-Dat"))
    }

    @Test
    fun trackingHeadersTakeTheSessionFromTheSignedToken() {
        // AccessTokenInterceptor runs first and sets Authorization. TrackingHeadersInterceptor
        // gets only the interaction id, so session-id must come from that token's usn claim.
        val sent = send(AccessTokenInterceptor(MutableStateFlow(tokenWithUsn("usn-7"))), TrackingHeadersInterceptor("ia-1"))
        assertEquals("usn-7", sent.header("session-id"))
        assertEquals("ia-1", sent.header("interaction-id"))
        assertEquals("DIGITAL", sent.header("channel-id"))

        // Without an Authorization header there is no usn to read, so session-id is absent.
        assertNull(send(TrackingHeadersInterceptor("ia-1")).header("session-id"))
    }

    @Test
    fun popSigningIsLeftToSignedRequestsWithoutOne() {
        // Unsigned, and already PoP-signed, requests go out as they came.
        assertNull(send(PopInterceptor()).header("X-Authorization"))
        // Signed, and already carrying X-Authorization: the single existing value must be kept,
        // neither replaced nor duplicated.
        val signed = Request.Builder().url("http://localhost/api")
            .header("Authorization", "Bearer t").header("X-Authorization", "pop0").build()
        assertEquals(listOf("pop0"), send(PopInterceptor(), request = signed).headers("X-Authorization"))
    }

    /** A token store with nothing cached. */
    private object EmptyTokenStore : TokenStoreRepository {
        override suspend fun saveToken(jwtEncodedString: String, tokenUrl: String) = Unit
        override suspend fun getToken(): String? = null
        override suspend fun discardToken() = Unit
        override suspend fun getCachedTokenURL(): String? = null
        override suspend fun getToken(tokenUrl: String): String? = null
    }

    /** No cached token and no DAT yet: no Apigee token can be had. */
    private fun apigeeWithoutDat() = ApigeeRepository(
        MutableStateFlow("http://localhost:1/"), MutableStateFlow(""), MutableStateFlow("client"),
        RefreshHelper(), CommonHeaders(), EmptyTokenStore,
    )

    @Test
    fun withoutAnApigeeTokenTheRequestGoesUnsignedAndA401IsNotRetried() {
        val repository = apigeeWithoutDat()
        // No token can be had, and the request still goes out rather than failing.
        val sent = send(ApigeeInterceptor(repository))
        assertNull(sent.header("Authorization"))
        assertNull(sent.header("X-Authorization"))

        val unauthorized = Response.Builder().request(sent).protocol(Protocol.HTTP_1_1).code(401).message("Unauthorized").build()
        // A null result from authenticate tells OkHttp not to retry the 401.
        assertNull(ApigeeAuthenticator(repository).authenticate(null, unauthorized))
    }

    @Test
    fun aRequestAlreadyRetriedOnceIsGivenUp() {
        val request = Request.Builder().url("http://localhost/api").build()
        val first = Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(401).message("Unauthorized").build()
        // priorResponse links this 401 to an earlier one, so the chain has already retried once.
        val second = first.newBuilder().priorResponse(first).build()
        assertNull(ApigeeAuthenticator(apigeeWithoutDat()).authenticate(null, second))
    }

    @Test
    fun concurrentRefreshesShareOneRun() = runBlocking {
        val helper = RefreshHelper<String>()
        var runs = 0
        // runs counts how often the refresher executes; each run takes 300 ms and returns "token"
        // plus its run number.
        val refresher: suspend () -> String = { runs++; delay(300); "token$runs" }
        val first = async { helper.refresh(refresher) }
        // The second call starts 100 ms into the first run's 300 ms, while a refresh is in flight,
        // so it must wait for token1 rather than start run 2.
        delay(100)
        val second = async { helper.refresh(refresher) }
        assertEquals("token1", first.await())
        assertEquals("token1", second.await())
        assertEquals(1, runs)
    }
}
