/*
 * Checks how the do-not-sell setting that CcpaManager's getDnsCall fetches is broadcast and kept,
 * against a local HttpServer started after the app's Koin. The handler records each body and
 * answers only POSTs that ask for Global settings with the rules flag. It echoes the request's
 * local setting and adds a max-age header while maxAge is set. The volatile fields global and
 * maxAge let each test choose between a 500 and an answer that is not cached. Each test waits on
 * the bus for the outcome, then reads CcpaRepository's kept state.
 */
package com.valsaro.datarepository.ccpa

import android.app.Application
import com.sun.net.httpserver.HttpServer
import com.valsaro.coredata.config.model.ApiUrls
import com.valsaro.datarepository.network.ApiUrlManager
import com.valsaro.pr.mytmobile.ccpa.BusEventsCcpa
import com.valsaro.pr.mytmobile.ccpa.CcpaManager
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.testing.awaitOnMain
import com.valsaro.testing.nextBusEvent
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.Collections

// The do-not-sell (CCPA) setting as the app's CcpaManager asks the CCPA repository for it
// (CcpaSmartRepositoryImpl, as dataRepositoryModule builds it) and broadcasts the outcome on the
// app's bus, with the orchestrator host pointed at a local consumer-settings service.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CcpaDoNotSellServerTest {
    /**
     * Synchronized because the handler runs on the server's threads; the list's size counts the
     * calls that reached the service.
     */
    private val bodies: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private lateinit var server: HttpServer
    /** The global setting the service answers with; null fails the call with a 500. */
    @Volatile private var global: String? = "DoNotSell"
    /**
     * Volatile, like global, because the test thread writes these while the server's handler
     * thread reads them; null leaves Cache-Control out of the answer.
     */
    @Volatile private var maxAge: Int? = 3600

    @Before
    fun setUp() {
        startAppKoin()
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/v1/consumer/do-not-sell-setting") { ex ->
                val body = ex.requestBody.readBytes().decodeToString()
                bodies += body
                // Reads only string values: for the body {"doNotSellType":"Global"},
                // field("doNotSellType") is "Global", and a missing or non-string field gives
                // null.
                fun field(name: String) = Regex("\"$name\":\"([^\"]*)\"").find(body)?.groupValues?.get(1)
                // Global settings with the account's rules are asked for; the local setting answered
                // is the one the request carries ("Sell" when left out, the request's default)
                val local = field("localDoNotSellValue") ?: "Sell"
                val asked = field("doNotSellType") == "Global" && field("doNotSellRulesFlag") == "Yes"
                // The answer is null when global is null or the request did not ask as expected,
                // and either case leads to the 500 below.
                val answer = global?.takeIf { asked }?.let {
                    """{"globalDoNotSellSetting":"$it","globalDoNotSellSettingDate":"2026-01-02","localDoNotSellSetting":"$local","kidsLinesOnAccount":null}"""
                }
                if (ex.requestMethod != "POST" || answer == null) {
                    // A length of -1 sends the status with no body.
                    ex.sendResponseHeaders(500, -1); ex.close()
                } else {
                    val bytes = answer.toByteArray()
                    ex.responseHeaders.add("Content-Type", "application/json")
                    // how long the answer holds: the repository keeps only answers that say so
                    maxAge?.let { ex.responseHeaders.add("Cache-Control", "max-age=$it") }
                    ex.sendResponseHeaders(200, bytes.size.toLong()); ex.responseBody.use { it.write(bytes) }
                }
            }
            start()
        }
        val local = "http://127.0.0.1:${server.address.port}/"
        val config = GlobalContext.get().get<LoadConfigUseCase>().getDefaultConfig()
        fun ApiUrls.local() = copy(orchestrator = local)
        // Both the auth and unauth services move only their orchestrator host to the server.
        ApiUrlManager.setApiServices(config.services.copy(auth = config.services.auth.local(), unauth = config.services.unauth.local()),
            config.tagServices, config)
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopAppKoin()
    }

    /**
     * Returns the name of the first ccpa.get_do_not_sell_ event; the listener is set up before
     * getDnsCall so that the outcome cannot be broadcast while nothing is waiting for it.
     */
    private fun ask(): String {
        val outcome = nextBusEvent { it.name.startsWith("ccpa.get_do_not_sell_") }
        GlobalContext.get().get<CcpaManager>().getDnsCall()
        return awaitOnMain(outcome).name
    }

    @Test
    fun theServicesSettingIsBroadcastAndKeptAndOnlyAChangeCountsAsAnUpdate() {
        val repository = GlobalContext.get().get<CcpaRepository>()
        val first = nextBusEvent { it.name == BusEventsCcpa.FETCHING_DO_NOT_SELL_FLAGS_SUCCEEDED }
        GlobalContext.get().get<CcpaManager>().getDnsCall()
        // The !! calls fail the test if the success event carries no response data.
        val response = awaitOnMain(first).getData(BusEventsCcpa.GetDoNotSellResponseBusData::class.java)!!.doNotSellResponse!!

        assertEquals("DoNotSell", response.globalDoNotSellSetting)
        assertEquals("2026-01-02", response.globalDoNotSellSettingDate)
        // nothing kept yet: the request carries the default local setting
        assertEquals("Sell", response.localDoNotSellSetting)
        // The first fetch changes the kept setting, so it counts as an update, and right
        // afterwards shouldSyncDnsSettings(60_000) is expected to be false.
        assertTrue(response.isDnsSettingsUpdated)
        assertEquals("DoNotSell", repository.globalDoNotSellSetting)
        assertTrue(repository.isDnsEnabledFlow.value)
        assertFalse(repository.shouldSyncDnsSettings(60_000))

        val again = nextBusEvent { it.name == BusEventsCcpa.FETCHING_DO_NOT_SELL_FLAGS_SUCCEEDED }
        GlobalContext.get().get<CcpaManager>().getDnsCall()
        // The same setting a second time gives no update, yet bodies holds two, so the kept answer
        // did not stop the second call from reaching the service.
        assertFalse(awaitOnMain(again).getData(BusEventsCcpa.GetDoNotSellResponseBusData::class.java)!!.doNotSellResponse!!.isDnsSettingsUpdated)
        assertEquals(2, bodies.size)
    }

    @Test
    fun anAnswerThatDoesNotSayHowLongItHoldsIsBroadcastButNotKept() {
        maxAge = null
        val outcome = nextBusEvent { it.name == BusEventsCcpa.FETCHING_DO_NOT_SELL_FLAGS_SUCCEEDED }
        GlobalContext.get().get<CcpaManager>().getDnsCall()
        assertEquals("DoNotSell", awaitOnMain(outcome).getData(BusEventsCcpa.GetDoNotSellResponseBusData::class.java)!!.doNotSellResponse!!.globalDoNotSellSetting)
        val repository = GlobalContext.get().get<CcpaRepository>()
        // Without max-age the broadcast answer is not kept: the repository still reports Sell and
        // still wants a sync.
        assertEquals("Sell", repository.globalDoNotSellSetting)
        assertTrue(repository.shouldSyncDnsSettings(60_000))
    }

    @Test
    fun aFailingServiceIsBroadcastAsAFailureAndKeepsTheSettingItHad() {
        global = null
        assertEquals(BusEventsCcpa.FETCHING_DO_NOT_SELL_FLAGS_FAILED, ask())
        val repository = GlobalContext.get().get<CcpaRepository>()
        assertEquals("Sell", repository.globalDoNotSellSetting)
        assertFalse(repository.isDnsEnabledFlow.value)
        assertTrue(repository.shouldSyncDnsSettings(60_000))
        // A single body shows that the failing call reached the service once, with no retry before
        // the event arrived.
        assertEquals(1, bodies.size)
    }
}
