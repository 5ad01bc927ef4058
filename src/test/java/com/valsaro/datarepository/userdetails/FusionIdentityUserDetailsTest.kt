/*
 * Runs the Koin-built FusionIdentityNetAuthUseCase against a local HTTP server that stands in for
 * the orchestrator host, then reads the encrypted account and phone numbers back from
 * LoginManager. setUp starts Koin, builds the server and points the orchestrator URL of both the
 * auth and unauth service sets at its port. tearDown stops the server and then Koin. The server
 * numbers each request to v1/user-details with a shared counter, so the nth successful answer
 * carries enc-ban-n and enc-msisdn-n. Two volatile flags switch later answers to a 500 error or to
 * an empty object partway through a test.
 */
package com.valsaro.datarepository.userdetails

import android.app.Application
import com.sun.net.httpserver.HttpServer
import com.valsaro.coredata.config.model.ApiUrls
import com.valsaro.datarepository.network.ApiUrlManager
import com.valsaro.pr.mytmobile.analytics.fusion.FusionIdentityNetAuthUseCase
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger

// The user details that a network sign-in fetches (GetNetworkAuthToken's NetworkAuthSuccessCollector
// runs FusionIdentityNetAuthUseCase, as appModule builds it, on UserDetailsRepositoryImpl from
// dataRepositoryModule): the encrypted account and line numbers of the answer are kept by the login
// manager. The orchestrator host is a local user details service that numbers its answers.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FusionIdentityUserDetailsTest {
    /**
     * Counts every request to v1/user-details, failed or not; a successful answer embeds the
     * counter's new value.
     */
    private val asked = AtomicInteger()
    /**
     * Read on the server's handler thread, hence volatile; while set, the user-details path
     * answers 500 with the error body.
     */
    @Volatile private var serviceDown = false
    /**
     * While set, a successful fetch answers an empty JSON object, with no analytics block.
     */
    @Volatile private var noAnalytics = false
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        // Koin has to be running before setUp reads the default config from GlobalContext further
        // down.
        startAppKoin()
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // A single context at the root receives every path, so any unexpected request also
            // gets the JSON error body.
            createContext("/") { ex ->
                val path = ex.requestURI.path.removePrefix("/")
                // Any request other than a GET of exactly v1/user-details, and any request at all
                // while serviceDown is set, takes the error branch.
                if (ex.requestMethod != "GET" || path != "v1/user-details" || serviceDown) {
                    // A failed fetch still counts, which is why the first test expects 2 after one
                    // success and one failure.
                    if (path == "v1/user-details") asked.incrementAndGet()
                    val error = """{"error":[{"code":"UD-500","systemMessage":"user details unavailable"}]}""".toByteArray()
                    ex.responseHeaders.add("Content-Type", "application/json")
                    // The status is 500 for the user-details path and 404 for any other path.
                    ex.sendResponseHeaders(if (path == "v1/user-details") 500 else 404, error.size.toLong()); ex.responseBody.use { it.write(error) }
                } else {
                    // The first successful fetch makes n 1, which gives enc-ban-1 and
                    // enc-msisdn-1.
                    val n = asked.incrementAndGet()
                    val answer = (if (noAnalytics) "{}" else """{"analytics":{"encryptedAccountNumber":"enc-ban-$n","encryptedPhoneNumber":"enc-msisdn-$n"}}""").toByteArray()
                    ex.responseHeaders.add("Content-Type", "application/json")
                    ex.sendResponseHeaders(200, answer.size.toLong()); ex.responseBody.use { it.write(answer) }
                }
            }
            start()
        }
        val local = "http://127.0.0.1:${server.address.port}/"
        val config = GlobalContext.get().get<LoadConfigUseCase>().getDefaultConfig()
        // Only the orchestrator host is replaced; every other host keeps its default config value.
        fun ApiUrls.local() = copy(orchestrator = local)
        ApiUrlManager.setApiServices(config.services.copy(auth = config.services.auth.local(), unauth = config.services.unauth.local()),
            config.tagServices, config)
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopAppKoin()
    }

    // A later failed fetch leaves the identity of the earlier answer in place.
    @Test
    fun theAnswersEncryptedIdentityIsKeptAndAFailedFetchLeavesIt() {
        val koin = GlobalContext.get()
        val loginManager = koin.get<LoginManager>()
        // The use case is a suspend invoke; withTimeout caps it at 20 s, so a hang fails the test
        // instead of blocking it.
        runBlocking { withTimeout(20_000) { koin.get<FusionIdentityNetAuthUseCase>()() } }
        assertEquals("enc-ban-1" to "enc-msisdn-1", loginManager.getEncryptedBan() to loginManager.getEncryptedMsisdn())

        serviceDown = true
        runBlocking { withTimeout(20_000) { koin.get<FusionIdentityNetAuthUseCase>()() } }
        // The count of 2 includes the 500, which shows that the second fetch did reach the
        // service.
        assertEquals(2, asked.get())
        assertEquals("enc-ban-1" to "enc-msisdn-1", loginManager.getEncryptedBan() to loginManager.getEncryptedMsisdn())
    }

    // An answer without its analytics block leaves no identity of an earlier answer behind.
    @Test
    fun anAnswerWithoutAnalyticsClearsTheEncryptedIdentity() {
        val koin = GlobalContext.get()
        val loginManager = koin.get<LoginManager>()
        runBlocking { withTimeout(20_000) { koin.get<FusionIdentityNetAuthUseCase>()() } }
        assertEquals("enc-ban-1" to "enc-msisdn-1", loginManager.getEncryptedBan() to loginManager.getEncryptedMsisdn())

        noAnalytics = true
        runBlocking { withTimeout(20_000) { koin.get<FusionIdentityNetAuthUseCase>()() } }
        assertEquals(2, asked.get())
        assertEquals("" to "", loginManager.getEncryptedBan() to loginManager.getEncryptedMsisdn())
    }
}
