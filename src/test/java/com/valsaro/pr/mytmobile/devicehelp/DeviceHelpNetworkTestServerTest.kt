/*
 * Sets up, in order, Koin, a local HTTP server in place of the orchestrator service, a signed-in
 * session in RunTimeVariables, and a validated Wi-Fi network with automatic time. The test opens
 * device help, taps the one listed issue, and waits for the completed screen. Its single assertion
 * is that exactly one request reached the server, a POST to the network-test path with body {}.
 * tearDown undoes the setup in reverse: it clears the session, then stops the server, then stops
 * Koin.
 */
package com.valsaro.pr.mytmobile.devicehelp

import android.Manifest
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.util.Base64
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpServer
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.coredata.config.model.ApiUrls
import com.valsaro.datarepository.network.ApiUrlManager
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.devicehelp.ui.DeviceHelpActivity
import com.valsaro.pr.mytmobile.devicehelp.ui.DeviceHelpCompletedFragment
import com.valsaro.pr.mytmobile.login.config.TmoIdConfig
import com.valsaro.testing.openNativeFeature
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.waitFor
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone

// The no-internet fix of device help on Wi-Fi for a signed-in line: DeviceHelpProgressViewModel, as its
// screen starts it, runs the orchestrator's network test (a local server) before the fix completes.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceHelpNetworkTestServerTest {
    /**
     * The server's handler thread appends while the test reads, so the list is synchronized, and
     * the test compares a copy taken with toList.
     */
    private val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        startAppKoin()
        // Port 0 picks a free port, which is then read back to build the base URL.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                requests += "${ex.requestMethod} ${ex.requestURI.path} ${ex.requestBody.readBytes().decodeToString()}"
                // the test is a POST; anything else is not this service
                ex.sendResponseHeaders(if (ex.requestMethod == "POST") 204 else 405, -1)
                // Sent with -1, so there is no body.
                ex.close()
            }
            start()
        }
        val local = "http://127.0.0.1:${server.address.port}/"
        val config = GlobalContext.get().get<LoadConfigUseCase>().getDefaultConfig()
        // Only the orchestrator base URL is redirected, in both the auth and unauth service sets.
        // All other services keep the default config's values.
        fun ApiUrls.local() = copy(orchestrator = local)
        ApiUrlManager.setApiServices(config.services.copy(auth = config.services.auth.local(), unauth = config.services.unauth.local()),
            config.tagServices, config)

        // a signed-in line (the SDK's in-memory session) whose id token names its number
        val payload = """{"ent":{"acct":[{"id":"BAN-1","lines":[{"phnum":"4255550123","r":"D"}]}]}}"""
        // Three dot-joined segments in JWT form. The payload is encoded as base64url without
        // padding or line breaks, the form JWT segments use, so a reader can take the line's
        // number from it.
        val jwt = "e30." + Base64.encodeToString(payload.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP) + ".sig"
        // Formatted as an HTTP-style date in GMT, 3,600,000 ms (one hour) from now. Locale.US
        // keeps the day and month names in English.
        val ttl = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).apply { timeZone = TimeZone.getTimeZone("GMT") }
            .format(Date(System.currentTimeMillis() + 3_600_000))
        RunTimeVariables.getInstance().apply {
            isNotMeUser = true
            notMeSessionId = "session-1"
            notMeSessionTtl = ttl
            // The token is stored as a JSON string whose id_tokens entry is keyed by
            // TmoIdConfig.getJWTType(), and its session id matches notMeSessionId.
            notMeAccessToken = JSONObject().put("access_token", "token-1").put("sso_session_id", "session-1")
                .put("id_tokens", JSONArray().put(JSONObject().put(TmoIdConfig.getJWTType(), jwt))).toString()
        }
        // Makes AuthMode take up the session; the test then polls isAuth, because the switch may
        // not be immediate.
        GlobalContext.get().get<AuthMode>().setState()
        // on a validated Wi-Fi network, on network time (the session's expiry is read against it)
        val app = RuntimeEnvironment.getApplication()
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        // Granting ACCESS_NETWORK_STATE lets the app query ConnectivityManager.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The capabilities are attached to the active network: Wi-Fi transport with internet and
        // validated capabilities.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
    }

    @After
    fun tearDown() {
        // RunTimeVariables is a singleton that outlives the test, so the session fields are reset
        // for the next one.
        RunTimeVariables.getInstance().apply {
            isNotMeUser = false
            notMeSessionId = null
            notMeSessionTtl = null
            notMeAccessToken = null
        }
        server.stop(0)
        stopAppKoin()
    }

    @Test
    fun theNoInternetFixRunsTheNetworkTestBeforeItCompletes() {
        // The menu is opened only after sign-in has taken effect.
        waitFor { GlobalContext.get().get<AuthMode>().isAuth() }
        val activity = Robolectric.buildActivity(DeviceHelpActivity::class.java, openNativeFeature("devicehelp")!!).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        fun menu(): RecyclerView? = host.childFragmentManager.primaryNavigationFragment?.view?.findViewById(R.id.recycler_view_device_help_menu)
        waitFor { (menu()?.adapter?.itemCount ?: 0) > 0 }
        // the one issue listed, "No internet connection" (each row fills the list: scrolled to)
        menu()!!.scrollToPosition(1)
        waitFor { menu()!!.findViewHolderForAdapterPosition(1) != null }
        // Clicking the row starts the fix.
        menu()!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Waits up to 30 seconds, because the network test runs before the completed screen
        // appears.
        waitFor(30_000) { (host.childFragmentManager.primaryNavigationFragment as? DeviceHelpCompletedFragment)?.view != null }
        // An exact list, so any extra request or another method or path fails the test.
        assertEquals(listOf("POST /v1/device-help/network-test {}"), requests.toList())
    }
}
