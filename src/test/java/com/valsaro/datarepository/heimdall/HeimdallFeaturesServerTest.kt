/*
 * Drives StartUpStateMachine straight into its chrome state against one local HTTP server that
 * answers both the features and chrome routes. It then checks the request log, the DataStore
 * entry, the repository's held operation feature and the global LogSettings and NetAuthSettings
 * values. Mutable fields on the test set the server's status, max-age and webSplunk action, and
 * each test sets them before runChromeStep. setUp order matters: Koin first, then the StartUp
 * stub, the online network shadow and the URL redirect, and only then is the machine built and
 * started. tearDown stops the server, the machine and Koin in that order.
 */
package com.valsaro.datarepository.heimdall

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import com.valsaro.coredata.config.model.ApiUrls
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.datarepository.auth.AuthState
import com.valsaro.datarepository.datastore.DataStore
import com.valsaro.datarepository.network.ApiUrlManager
import com.valsaro.pr.mytmobile.analytics.logger.LogSettings
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.networkauth.NetAuthSettings
import com.valsaro.pr.mytmobile.startup.StartUp
import com.valsaro.pr.mytmobile.startup.StartUpState
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachine
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import java.net.InetSocketAddress
import java.util.Collections
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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

// The feature flags' network fetch as the startup's chrome step makes it: with nothing cached,
// GetChromeDataUseCase asks GetFeaturesUseCase, whose HeimdallRepositoryImpl POSTs
// v3/redesign/features to the configuration's heimdall host (a local feature service), stores the
// answer in the DataStore for the server's max-age, applies the OPERATION and AUTH flags, and
// fetches the chrome by GET as the onboarding flag is not ON. A failed fetch stores nothing and
// the chrome step still goes on.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HeimdallFeaturesServerTest {
    /**
     * Appended on server threads and read on the test thread.
     */
    private val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    /**
     * Any value other than 200 makes the features route answer with that status and no body.
     */
    private var featuresStatus = 200
    /**
     * Volatile because the handler thread writes it and the test thread reads it to build the
     * expected url.
     */
    @Volatile private var visitor: String? = null
    /**
     * Seconds for the Cache-Control max-age header; null sends no such header.
     */
    private var maxAge: Int? = 600
    private var webSplunkAction = "ON"
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // the feature service: webSplunk (ON unless a test says otherwise), silent network auth OFF,
        // the url naming the visitor id the request carried; kept for max-age seconds when given
        createContext("/v3/redesign/features") { ex ->
            val body = JSONObject(ex.requestBody.readBytes().decodeToString().ifEmpty { "{}" })
            // Logged before the status check, so a failed fetch still shows in the request log.
            requests += "${ex.requestMethod} ${ex.requestURI.path}"
            // A request without a visitor id is recorded as none, giving a url ending in /none.
            visitor = body.optString("marketingCloudVisitorId", "none")
            val answer = JSONObject().put("features", JSONArray()
                .put(JSONObject().put("feature", "OPERATION").put("flags", JSONArray()
                    .put(JSONObject().put("flag", "webSplunk").put("action", webSplunkAction).put("url", "https://splunk.example/$visitor"))))
                .put(JSONObject().put("feature", "AUTH").put("flags", JSONArray()
                    .put(JSONObject().put("flag", "networkAuthInBackground").put("action", "OFF"))))
            ).toString().toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // Added before the status branch, so an error answer carries the header too.
            maxAge?.let { ex.responseHeaders.add("Cache-Control", "max-age=$it") }
            if (featuresStatus != 200) { ex.sendResponseHeaders(featuresStatus, -1); ex.close(); return@createContext }
            ex.sendResponseHeaders(200, answer.size.toLong()); ex.responseBody.use { it.write(answer) }
        }
        createContext("/v2/chrome") { ex ->
            requests += "${ex.requestMethod} ${ex.requestURI.path}"
            // The chrome answer is the same for every test; ttl is sent as a string.
            val answer = JSONObject().put("id", "chrome").put("ttl", "3600").put("ctas", JSONArray()).toString().toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(200, answer.size.toLong()); ex.responseBody.use { it.write(answer) }
        }
        start()
    }

    /**
     * Stub StartUp whose state stays UNINITIALIZED and whose begin and completed do nothing; setUp
     * loads it into Koin.
     */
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
        // Grants network-state access and gives the active network internet capability, so the
        // device reads as online.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE)
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val local = "http://127.0.0.1:${server.address.port}/"
        val config = GlobalContext.get().get<LoadConfigUseCase>().getDefaultConfig()
        // Both hosts point at the local server, which serves both routes.
        fun ApiUrls.local() = copy(cardengine = local, heimdall = local)
        ApiUrlManager.setApiServices(config.services.copy(auth = config.services.auth.local(), unauth = config.services.unauth.local()),
            config.tagServices, config)
        // The machine takes its dependency from Koin, so it is built only after the stub and URLs
        // are in place.
        machine = StartUpStateMachine(GlobalContext.get().get(), CoroutineScope(Dispatchers.IO))
        machine.onStart()
    }

    @After
    fun tearDown() {
        server.stop(0)
        machine.onStop()
        stopAppKoin()
    }

    private fun runChromeStep() {
        // Enters the chrome state directly rather than walking through the startup states before
        // it.
        machine.enterState(machine.states.single { it.name == "PENDING_DOWNLOAD_CHROME" })
        val end = System.currentTimeMillis() + 30_000
        while (machine.currentState.name == "PENDING_DOWNLOAD_CHROME" && System.currentTimeMillis() < end) {
            // Runs queued tasks until action() returns false, then idles the main looper and
            // pauses 10 ms so IO work can finish, repeating until the state changes or 30 s pass.
            while (machine.taskRunner.action()) Unit
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // "chrome.event.ready" moves on to the CTA step, which may already have handed on
        assertTrue(machine.currentState.name, machine.currentState.name in setOf("PENDING_DOWNLOAD_CTAS", "PENDING_ONBOARDING"))
    }

    /** The stored answer, under the auth state a fetch saw (the app settles it in the background, and the onboarding step fetches again). */
    private fun cachedFeatures(): Features? = runBlocking {
        // Tries each AuthState in declaration order and returns the first entry found, since the
        // key names the state seen at fetch time; for an English locale the key is the state's
        // name followed by .featuresV3.en.
        AuthState.entries.mapNotNull { authState ->
            GlobalContext.get().get<DataStore>().getEntityByName<Features>(
                "$authState.featuresV3.${Locale.getDefault().language}", moshiLegacy = false)
        }.firstOrNull()
    }

    @Test
    fun theChromeStepFetchesStoresAndAppliesTheFeatureFlags() {
        runChromeStep()
        // take(2) because further requests, such as the onboarding step's fetch, may follow.
        assertEquals(listOf("POST /v3/redesign/features", "GET /v2/chrome"), requests.take(2))
        val webSplunk = cachedFeatures()!!.getFeatureFlag(Features.FeatureFlagName.WEB_SPLUNK)!!
        assertEquals(FeatureFlag.Action.ON, webSplunk.action)
        // visitor is read after the fetch, so it holds the id the request carried.
        assertEquals("https://splunk.example/$visitor", webSplunk.url)
        // single() also checks that the held operation feature has exactly one flag.
        assertEquals(webSplunk, GlobalContext.get().get<HeimdallRepository>().operationFeature!!.flags.single())
        assertEquals(LogSettings.FeatureState.ON, LogSettings.loggerFeature.value)
        assertEquals(NetAuthSettings.FeatureState.OFF, NetAuthSettings.silentNetAuthFeature.value)
    }

    @Test
    fun anAnswerWithoutMaxAgeIsAppliedButNeitherStoredNorHeld() {
        // No max-age and webSplunk OFF: the OFF reaching LogSettings shows the answer was applied
        // even though nothing is stored or held.
        maxAge = null
        webSplunkAction = "OFF"
        runChromeStep()
        assertEquals(listOf("POST /v3/redesign/features", "GET /v2/chrome"), requests.take(2))
        assertEquals(LogSettings.FeatureState.OFF, LogSettings.loggerFeature.value)
        assertNull(cachedFeatures())
        assertNull(GlobalContext.get().get<HeimdallRepository>().operationFeature)
    }

    @Test
    fun aFailedFetchStoresNothingAndTheChromeIsStillFetched() {
        featuresStatus = 503
        // Taken before the step, so the check is that the failed fetch left it unchanged, whatever
        // its value.
        val logger = LogSettings.loggerFeature.value
        runChromeStep()
        assertEquals(listOf("POST /v3/redesign/features", "GET /v2/chrome"), requests.take(2))
        assertNull(cachedFeatures())
        assertNull(GlobalContext.get().get<HeimdallRepository>().operationFeature)
        assertEquals(logger, LogSettings.loggerFeature.value)
    }
}
