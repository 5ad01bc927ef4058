/*
 * Runs the startup machine against a local configuration service registered through
 * ConfigEnvironmentData, with an inert StartUp and a device reported online. The handler answers a
 * PUT carrying the expected key and platform by listing service URLs under the request's language,
 * echoing clientVersion as fileVersion and adding a max-age. Any other request, or any request
 * while answering is off, gets a 500. The send helper reports a bus event and pumps the machine
 * until a condition holds. One test checks that a download is applied and kept. The other checks
 * that a failure on a user launch opens the error page and keeps nothing.
 */
package com.valsaro.datarepository.config

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import com.valsaro.coredata.config.model.APIServiceName
import com.valsaro.coredata.config.model.Config
import com.valsaro.datarepository.datastore.DataStore
import com.valsaro.datarepository.network.ApiUrlManager
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.mytmobile.common.activity.BusEventsActivityLifecycle
import com.valsaro.pr.mytmobile.common.intent.LaunchIntentRepository
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.error.network.ErrorActivity
import com.valsaro.pr.mytmobile.home.HomeActivity
import com.valsaro.pr.mytmobile.startup.StartUp
import com.valsaro.pr.mytmobile.startup.StartUpState
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachine
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.waitFor
import java.net.InetSocketAddress
import java.util.Collections
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig
import org.robolectric.shadows.ShadowNetworkCapabilities

// The startup state machine's configuration step (LoadAppConfiguration) downloading the app's
// configuration through LoadConfigUseCase and ConfigRepositoryImpl, as dataRepositoryModule builds
// them, from a local configuration service; the service's address and key are the settings the
// app's ConfigEnvironmentData carries.
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class ConfigDownloadServerTest {
    /**
     * These are getters, so each access reads the application and Koin context of the running
     * test, since Koin is restarted for every test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val koin get() = GlobalContext.get()
    private val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    /** Whether the service answers; otherwise it fails with a 500. */
    @Volatile private var answering = true
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/dab/tmo-config/v1/configuration") { ex ->
            val body = ex.requestBody.readBytes().decodeToString()
            // Method, raw query and body are recorded on one line, and the first test splits them
            // apart again.
            requests += "${ex.requestMethod} ${ex.requestURI.rawQuery} $body"
            fun field(name: String) = Regex("\"$name\":\"([^\"]*)\"").find(body)?.groupValues?.get(1)
            // the key must be the app's; the services named for the request's language
            val base = "http://127.0.0.1:${ex.localAddress.port}/${field("language")}/"
            val urls = """{"orchestrator":"${base}orchestrator/","braavos":"${base}braavos/","heimdall":"${base}heimdall/","card_engine":"${base}cards/","apigee":"${base}apigee/"}"""
            // field returns the value without its quotes, so fileVersion becomes a bare JSON
            // number; for example, "clientVersion":"96693" gives "fileVersion":96693, the version
            // the first test expects to be kept.
            val answer = """{"fileVersion":${field("clientVersion")},"services":{"auth":$urls,"unauth":$urls}}"""
                .takeIf { answering && ex.requestMethod == "PUT" && ex.requestURI.rawQuery == "apiKey=test-key" && field("platform") == "android" }
            if (answer == null) {
                ex.sendResponseHeaders(500, -1); ex.close()
            } else {
                val bytes = answer.toByteArray()
                ex.responseHeaders.add("Content-Type", "application/json")
                ex.responseHeaders.add("Cache-Control", "max-age=3600")
                ex.sendResponseHeaders(200, bytes.size.toLong()); ex.responseBody.use { it.write(bytes) }
            }
        }
        start()
    }
    private val startUp = object : StartUp {
        override val state = MutableStateFlow(StartUpState.UNINITIALIZED)
        override fun begin() {}
        override fun completed() {}
        override val isInitialized get() = false
    }
    private lateinit var machine: StartUpStateMachine

    @Before
    fun setUp() {
        startAppKoin()
        val local = "http://127.0.0.1:${server.address.port}/"
        loadKoinModules(module {
            single<StartUp> { startUp }
            // The factory gives the configuration step this server's address and the key that the
            // handler checks for.
            factory { ConfigEnvironmentData(local, "test-key") }
        })
        // a connected device: the step downloads only when the device is online
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        machine = StartUpStateMachine(koin.get(), CoroutineScope(Dispatchers.IO))
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopAppKoin()
    }

    /** Reports [event] and runs the machine until [done] holds (or 10 s pass). */
    private fun send(event: BusEvent, done: () -> Boolean) {
        machine.reportEvent(event)
        val end = System.currentTimeMillis() + 30_000
        // Each pass drains the task runner's actions, idles the main looper and checks done,
        // sleeping 10 ms between passes. The do-while always makes at least one pass, and on
        // timeout it returns quietly, leaving the caller's assertions to fail.
        do {
            while (machine.taskRunner.action()) Unit
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) break
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
    }

    @Test
    fun theDownloadedConfigurationIsKeptAndPointsTheAppsServices() {
        // The launch is recorded as headless under that name, unlike the launcher intent in the
        // second test.
        koin.get<LaunchIntentRepository>().setHeadless("TMobileJobService")
        machine.enterState(machine.initialState)
        // The done check needs both a request and the switched orchestrator URL, because the URLs
        // change in a step that runs after the download.
        send(BusEvent("application.event.initialized")) {
            requests.isNotEmpty() && ApiUrlManager.getApiBaseUrl(APIServiceName.ORCHESTRATOR, false).startsWith("http://127.0.0.1:${server.address.port}/")
        }
        // the service is asked with the app's key, language, version and platform
        val asked = requests.size
        // substringBefore(" {") cuts off the body: "PUT apiKey=test-key {...}" becomes "PUT
        // apiKey=test-key".
        assertEquals("PUT apiKey=test-key", requests.last().substringBefore(" {"))
        val language = Regex("\"language\":\"([^\"]*)\"").find(requests.last())!!.groupValues[1]
        val base = "http://127.0.0.1:${server.address.port}/$language/"
        // the startup's network step points the services at the downloaded configuration
        assertEquals("${base}orchestrator/", ApiUrlManager.getApiBaseUrl(APIServiceName.ORCHESTRATOR, false))
        // The service gives auth and unauth the same URLs, so the boolean argument cannot change
        // the expected value.
        assertEquals("${base}cards/", ApiUrlManager.getApiBaseUrl(APIServiceName.CARDENGINE, true))
        // the answer is kept for as long as it holds: the next load reads it without the service
        val kept = runBlocking { koin.get<DataStore>().getEntityByName<Config>("config", moshiLegacy = false) }
        assertEquals(96693, kept!!.version)
        assertEquals(96693, runBlocking { koin.get<LoadConfigUseCase>().invoke() }.version)
        assertEquals(asked, requests.size)
    }

    @Test
    fun aFailedDownloadOnTheUsersLaunchShowsTheTechnicalDifficultiesPage() {
        answering = false
        // A launcher MAIN intent for HomeActivity marks this as the user's launch, unlike the
        // headless launch in the first test.
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, HomeActivity::class.java)
        koin.get<LaunchIntentRepository>().setIntent(launch, HomeActivity::class.java.simpleName)
        machine.enterState(machine.initialState)
        // With the service failing, the machine runs until it waits for user interaction.
        send(BusEvent("application.event.initialized")) { machine.currentState.name == "PEND_USER_INTERACTION" }
        val home = Robolectric.buildActivity(HomeActivity::class.java, launch).create().get()
        var page: Intent? = null
        send(BusEvent("activity.event.on_create", BusEventsActivityLifecycle.Data(home.javaClass.simpleName, UUID.randomUUID(), home, null, launch))) {
            // nextStartedActivity removes the intent it returns, so the elvis keeps the first one
            // found across passes.
            page = page ?: shadowOf(home).nextStartedActivity
            page != null
        }
        assertEquals(ErrorActivity::class.java.name, page!!.component!!.className)
        assertEquals("technical_difficulties", page!!.getStringExtra("com.valsaro.pr.mytmobile.error.type"))
        assertEquals("CONFIG", page!!.getStringExtra("com.valsaro.pr.mytmobile.error.code"))
        // Once the error page is opened, the machine is expected to sit in the configuration
        // download state.
        assertEquals("PEND_DOWNLOAD_CONFIGURATION", machine.currentState.name)
        // nothing is kept, so the next start asks the service again
        assertNull(runBlocking { koin.get<DataStore>().getEntityByName<Config>("config", moshiLegacy = false) })
    }
}
