package com.valsaro.pr.mytmobile.networkauth

import android.Manifest
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import com.sun.net.httpserver.HttpServer
import com.valsaro.coredata.config.model.Config
import com.valsaro.datarepository.auth.AuthState
import com.valsaro.datarepository.datastore.DataStore
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.pr.mytmobile.application.ApplicationLifecycleObserver
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.preferences.shared.DebugSettingsPreferences
import com.valsaro.pr.mytmobile.startup.StartUp
import com.valsaro.pr.mytmobile.startup.StartUpState
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachine
import com.valsaro.testing.AndroidKeyStoreStandIn
import com.valsaro.testing.installAndroidKeyStore
import com.valsaro.testing.startAppGraph
import com.valsaro.testing.waitFor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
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
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSubscriptionManager
import java.net.InetSocketAddress
import java.security.Security
import java.util.Collections

// The network sign-in of the app's startup (the state machine's PENDING_NETWORK_AUTH state runs
// GetNetworkAuthToken: NetworkAuthRepositoryImpl -> NetworkAuthServiceImpl -> the DAT SDK agent's
// network authentication) with the configuration's tmoid_network section on, on a device in the
// foreground whose SIM grants the app carrier privileges. The SDK's first step that reaches a
// server is the SIM's carrier token exchange with the SIT service ("SitSes" of the environment),
// here a local server.
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class)
class NetworkAuthServerTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val koin get() = GlobalContext.get()
    private val sitRequests: MutableList<JSONObject> = Collections.synchronizedList(mutableListOf())
    private lateinit var server: HttpServer
    private lateinit var machine: StartUpStateMachine
    private val machineJob = SupervisorJob()

    private val startUp = object : StartUp {
        override val state = MutableStateFlow(StartUpState.UNINITIALIZED)
        override fun begin() {}
        override fun completed() {}
        override val isInitialized get() = false
    }

    @Before
    fun setUp() {
        startAppGraph(app)
        loadKoinModules(module { single<StartUp> { startUp } })
        installAndroidKeyStore()
        startSitService()
        // an online device on network time, with one SIM on which the app holds carrier privileges
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS)
        val telephony = app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        shadowOf(telephony).apply {
            setHasCarrierPrivileges(SUBSCRIPTION, true)
            setSubscriberId(IMSI)
            setImei("350000000000001")
            setTelephonyManagerForSubscriptionId(SUBSCRIPTION, telephony)
        }
        val subscriptions = app.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
        shadowOf(subscriptions).apply {
            setActiveSubscriptionInfos(ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder()
                .setId(SUBSCRIPTION).setSimSlotIndex(0).setCarrierName("T-Mobile").buildSubscriptionInfo())
            setPhoneNumber(SUBSCRIPTION, "4255550100")
        }
        ShadowSubscriptionManager.setDefaultSubscriptionId(SUBSCRIPTION)
        // a configuration downloaded with its tmoid_network section, as the configuration step caches it
        val config = koin.get<LoadConfigUseCase>().getDefaultConfig()
        runBlocking {
            koin.get<DataStore>().insertEntity<Config>("config",
                config.copy(tmoIdNetwork = config.tmoIdNetwork.copy(enabled = true)), moshiLegacy = false)
        }
        // the app comes to the foreground, as the process lifecycle reports it
        ApplicationLifecycleObserver().onEnterForeground()
        machine = StartUpStateMachine(koin.get(), CoroutineScope(Dispatchers.IO + machineJob))
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopKoin()
        Security.removeProvider(AndroidKeyStoreStandIn.NAME)
    }

    // The SIT service does not know the SIM's subscriber: no carrier token, so no network token;
    // the user is left signed out and startup goes on to the auth mode check.
    @Test
    fun aSubscriberTheSitServiceRefusesLeavesTheUserUnauthenticated() {
        val authMode = koin.get<AuthMode>()
        machine.enterState(machine.states.single { it.name == "PENDING_NETWORK_AUTH" })
        waitFor(30_000) {
            while (machine.currentState.name == "PENDING_NETWORK_AUTH" && machine.taskRunner.action()) Unit
            machine.currentState.name == "CHECK_AUTH_MODE"
        }
        // the failure's reports come after its event; the action's work is over once its coroutine has ended
        waitFor(30_000) { machineJob.children.none { it.isActive } }
        assertEquals(AuthState.UN_AUTH, authMode.authState.value)
        val asked = synchronized(sitRequests) { sitRequests.toList() }
        assertEquals(1, asked.size)
        assertTrue(asked.single().getString("imsi-eap").startsWith("0$IMSI@"))
        runBlocking { assertNull(koin.get<DataStore>().getEntityByName<String>("network_auth_token")) }
    }

    /** The SIT service, which knows no subscriber: it answers each request (by its message id) with a refusal instead of an AKA challenge. */
    private fun startSitService() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val requests = JSONArray(ex.requestBody.readBytes().toString(Charsets.UTF_8))
                val answers = JSONArray()
                for (i in 0 until requests.length()) {
                    val request = requests.getJSONObject(i)
                    sitRequests += request
                    answers.put(JSONObject().put("message-id", request.getInt("message-id")).put("response-code", UNKNOWN_SUBSCRIBER))
                }
                val answer = answers.toString().toByteArray()
                ex.responseHeaders.add("Content-Type", "application/json")
                ex.sendResponseHeaders(if (ex.requestURI.path == "/sit/ses") 200 else 404, answer.size.toLong())
                ex.responseBody.use { it.write(answer) }
            }
            start()
        }
        val environment = DebugSettingsPreferences().brassEnvironment.name
        EnvironmentSdkImpl.getEnvironmentConfig(environment, "SitSes")
        EnvironmentSdkImpl.envPrefs.writeString("${EnvironmentSdkImpl.PREFERENCE_SUFFIX}_${environment}_SitSes",
            "http://127.0.0.1:${server.address.port}/sit/ses")
    }

    private companion object {
        const val SUBSCRIPTION = 1
        const val IMSI = "310260000000001"
        const val UNKNOWN_SUBSCRIBER = 5001
    }
}
