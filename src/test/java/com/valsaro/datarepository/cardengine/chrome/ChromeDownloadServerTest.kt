/*
 * Runs the startup state machine's chrome step against a local HttpServer that answers /v2/chrome
 * with a chrome of one CTA. Setup starts the app's Koin, binds StartUp to an inert stub, makes the
 * device report an internet connection and points the card engine host at the server, then builds
 * and starts the machine. The test enters PENDING_DOWNLOAD_CHROME and pumps the task runner and
 * the main looper until the state changes. It then checks the request made, the next state and the
 * CTA that ChromeManager hands out.
 */
package com.valsaro.datarepository.cardengine.chrome

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import com.valsaro.coredata.config.model.ApiUrls
import com.valsaro.datarepository.network.ApiUrlManager
import com.valsaro.pr.mytmobile.chrome.ChromeManager
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.startup.StartUp
import com.valsaro.pr.mytmobile.startup.StartUpState
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachine
import com.valsaro.testing.cacheFeatureFlags
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import java.net.InetSocketAddress
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

// The startup's chrome step: online, PENDING_DOWNLOAD_CHROME runs DownloadAppChrome, whose
// ChromeManager asks GetChromeDataUseCase (without the onboarding feature) for the chrome through
// ChromeSmartRepositoryImpl at the configuration's card engine host (a local chrome service); the
// chrome's CTAs are then the app's, and "chrome.event.ready" moves startup on to the CTA step.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChromeDownloadServerTest {
    /**
     * Synchronized because the server's handler runs on its own threads while the test reads the
     * list.
     */
    private val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    /**
     * Port 0 takes a free port, which setUp reads back; the server starts with the test instance,
     * so each test method gets its own.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // the chrome: one CTA, named after the path asked
        createContext("/v2/chrome") { ex ->
            requests += "${ex.requestMethod} ${ex.requestURI.path}"
            // The CTA's url ends in the path that was asked for, so the final assertion also
            // proves which path the repository called.
            val answer = JSONObject().put("id", "chrome").put("ttl", "3600").put("ctas", JSONArray().put(
                JSONObject().put("cta_id", "chrome_bill").put("url", "https://bill.example${ex.requestURI.path}"))).toString().toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(200, answer.size.toLong()); ex.responseBody.use { it.write(answer) }
        }
        start()
    }

    /** StartUp as the actions see it (the real one starts the whole app). */
    private val startUp = object : StartUp {
        override val state = MutableStateFlow(StartUpState.UNINITIALIZED)
        override fun begin() {}
        override fun completed() {}
        override val isInitialized get() = false
    }
    private lateinit var machine: StartUpStateMachine

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        startAppKoin()
        loadKoinModules(module { single<StartUp> { startUp } })
        // Granting ACCESS_NETWORK_STATE and giving the active network the INTERNET capability make
        // the device look online to connectivity checks.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE)
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val local = "http://127.0.0.1:${server.address.port}/"
        val config = GlobalContext.get().get<LoadConfigUseCase>().getDefaultConfig()
        fun ApiUrls.local() = copy(cardengine = local)
        // Only the card engine host moves, in both the auth and unauth services, and the tag
        // services stay as configured.
        ApiUrlManager.setApiServices(config.services.copy(auth = config.services.auth.local(), unauth = config.services.unauth.local()),
            config.tagServices, config)
        machine = StartUpStateMachine(GlobalContext.get().get(), CoroutineScope(Dispatchers.IO))
        // listening to the bus, as a started machine does
        machine.onStart()
    }

    @After
    fun tearDown() {
        server.stop(0)
        // The machine is stopped after the server and before Koin is torn down.
        machine.onStop()
        stopAppKoin()
    }

    @Test
    fun onlineTheChromeStepDownloadsTheChromeAndMovesOnToTheCtaStep() {
        cacheFeatureFlags()
        // single fails the test unless exactly one state carries that name.
        machine.enterState(machine.states.single { it.name == "PENDING_DOWNLOAD_CHROME" })
        val end = System.currentTimeMillis() + 30_000
        // The wall-clock deadline bounds the loop; if the step never finishes, the test fails on
        // the state assertion that follows.
        while (machine.currentState.name == "PENDING_DOWNLOAD_CHROME" && System.currentTimeMillis() < end) {
            // one event at a time: the CTA step's own event would move on to onboarding
            while (machine.currentState.name == "PENDING_DOWNLOAD_CHROME" && machine.taskRunner.action()) Unit
            // Idling the main looper runs the work posted there, and the short sleep gives the IO
            // dispatcher and the server time to make progress.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("PENDING_DOWNLOAD_CTAS", machine.currentState.name)
        assertEquals(listOf("GET /v2/chrome"), requests)
        assertEquals("https://bill.example/v2/chrome", GlobalContext.get().get<ChromeManager>().getCtaForId("chrome_bill")?.url)
    }
}
