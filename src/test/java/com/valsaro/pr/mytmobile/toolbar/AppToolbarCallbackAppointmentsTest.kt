/*
 * Runs the home screen with a signed-in session, a cached CALL_US flag and a local JDK HttpServer,
 * then checks that ScheduleCallModel holds the first booked appointment. The server serves the DAT
 * registration and token routes as well as the appointment list. setUp has to go in order: Koin,
 * then the keystore provider, then the server (whose routes are written into the environment prefs
 * and the union host), then the session in RasPrefs. The test waits for auth, fetches a DAT
 * through the server and enables chrome navigation before the activity is built.
 */
package com.valsaro.pr.mytmobile.toolbar

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.util.Base64
import com.sun.net.httpserver.HttpServer
import com.valsaro.coredata.config.model.ApiUrls
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.Features.FeatureFlagName
import com.valsaro.datarepository.dat.DatRepository
import com.valsaro.datarepository.network.ApiUrlManager
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.popsigning.CryptoUtils
import com.valsaro.pr.analyticssdk.sdk.activationid.ActivationId
import com.valsaro.pr.mytmobile.callbackandmessaging.messaging.models.ScheduleCallModel
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.chrome.ChromeManager
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.home.HomeActivity
import com.valsaro.pr.mytmobile.login.config.TmoIdConfig
import com.valsaro.pr.mytmobile.preferences.shared.DebugSettingsPreferences
import com.valsaro.ras.utils.RasPrefs
import com.valsaro.testing.AndroidKeyStoreStandIn
import com.valsaro.testing.cacheFeatureFlags
import com.valsaro.testing.installAndroidKeyStore
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.waitFor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import java.security.KeyPairGenerator
import java.security.Security
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import javax.crypto.interfaces.DHPublicKey
import javax.crypto.spec.DHParameterSpec

// The home screen's toolbar call icon (AppToolbarController, as BaseActivity builds it for HomeActivity):
// on a signed-in user's resume, with the call-us flag ON in the feature service's answer, the
// controller asks GetListAppointmentsUseCase (RepCallbackRepositoryImpl, at the configuration's UNION
// host) for the user's callback appointments and keeps the first one (its id and start time) for the
// call screens. The DAT service and the appointment service are one local server; the appointment
// service lists the callbacks booked on it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppToolbarCallbackAppointmentsTest {
    /**
     * Holds the HTTP method of each appointment-list request; appended on the server's thread and
     * read on the test's.
     */
    private val appointmentRequests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private lateinit var server: HttpServer
    /**
     * Pairs of appointment id and start time, served in this order; the test expects the first
     * pair to be the one kept.
     */
    private val booked = listOf("APPT-7" to "2027-01-05T10:30:00Z", "APPT-9" to "2027-01-06T09:00:00Z")

    @Before
    fun setUp() {
        // Koin comes first, because startServices reads LoadConfigUseCase and the default config
        // from it.
        startAppKoin()
        installAndroidKeyStore()
        startServices()
        signIn()
    }

    @After
    fun tearDown() {
        server.stop(0)
        RasPrefs.sessionHasBeenInvalidated()
        // A static flag that outlives the test instance, so it is set back to false.
        ChromeManager.isNavigationEnabled = false
        stopAppKoin()
        Security.removeProvider(AndroidKeyStoreStandIn.NAME)
    }

    @Test
    fun theUsersFirstBookedCallbackIsKeptForTheCallScreens() {
        val koin = GlobalContext.get()
        // Waits until AuthMode reports a signed-in user from the session signIn stored.
        waitFor { koin.get<AuthMode>().isAuth() }
        // Caches the CALL_US flag as ON.
        cacheFeatureFlags(FeatureFlagName.CALL_US to FeatureFlag(FeatureFlag.Action.ON))
        // Takes the first DAT from the flow, built from the local init/reg and token routes,
        // before the screen is created.
        runBlocking { koin.get<DatRepository>().getDatFlow().first() }
        ChromeManager.isNavigationEnabled = true

        Robolectric.buildActivity(HomeActivity::class.java).setup()
        val model = ScheduleCallModel.getInstance()
        // Allows up to 30 s for the appointment fetch to fill in the shared ScheduleCallModel
        // instance.
        waitFor(30_000) { model.appointmentId != null }
        assertEquals("APPT-7", model.appointmentId)
        assertEquals("2027-01-05T10:30:00Z", model.appointmentDate)
        // Every request to the list route was a POST, however many were made.
        assertEquals(listOf("POST"), appointmentRequests.toList().distinct())
    }

    /** A signed-in session as the sign-in SDK stores it: its access token (with the TMO ID token) and SSO session. */
    private fun signIn() {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        Settings.Global.putInt(resolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(resolver, Settings.Global.AUTO_TIME_ZONE, 1)
        // Claims with subject user-1 and one account, BAN, holding one line, LINE, each with a
        // role code.
        val claims = JSONObject().put("sub", "user-1").put("ent", JSONObject().put("acct", JSONArray().put(
            JSONObject().put("id", BAN).put("r", "AO").put("lines", JSONArray().put(JSONObject().put("phnum", LINE).put("r", "D"))))))
        // An unsigned JWT: a header with alg none, the URL-safe claims, and a fixed third segment.
        val jwt = b64("{\"alg\":\"none\"}") + "." + b64(claims.toString()) + ".c2ln"
        val token = JSONObject().put("access_token", "token-1").put("sso_session_id", "session-1").put("tmobileid", "tmo-user-1")
            .put("id_tokens", JSONArray().put(JSONObject().put(TmoIdConfig.getJWTType(), jwt)))
        // The session TTL is one hour (3,600,000 ms) ahead, formatted in GMT with US-locale day
        // and month names.
        val ttl = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).apply { timeZone = TimeZone.getTimeZone("GMT") }
            .format(Date(System.currentTimeMillis() + 3_600_000))
        RasPrefs.getInstance().apply {
            writeString(RasPrefs.ACCESS_TOKEN, token.toString())
            writeString(RasPrefs.SESSION_ID, "session-1")
            writeString(RasPrefs.SESSION_TTL, ttl)
        }
    }

    private fun startServices() {
        val app = RuntimeEnvironment.getApplication()
        // A fresh random activation id for each run.
        ActivationId.getInstance().activationUuid = UUID.randomUUID()
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Robolectric's connectivity manager reports the active network with the INTERNET
        // capability.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // A Diffie-Hellman key pair over the prime and generator CryptoUtils provides; only the
        // public value y is served.
        val serverKey = KeyPairGenerator.getInstance("DH").apply {
            initialize(DHParameterSpec(CryptoUtils.MODP_GROUP14_P, CryptoUtils.MODP_GROUP14_G))
        }.generateKeyPair().public as DHPublicKey
        // BigInteger.toByteArray is signed big-endian and adds a leading 0 byte when the top bit
        // is set. Dropping leading zeros leaves the unsigned magnitude, so 00 C3 … becomes C3 …,
        // which is then Base64-encoded without line breaks.
        val datPk = Base64.encodeToString(serverKey.y.toByteArray().dropWhile { it == 0.toByte() }.toByteArray(), Base64.NO_WRAP)
        val now = System.currentTimeMillis() / 1000
        // A DAT issued now and expiring 3600 s later, both in seconds since the epoch, with the
        // same unsigned header and fixed last segment as the ID token.
        val dat = b64("{\"alg\":\"none\"}") + "." + b64("{\"iat\":$now,\"exp\":${now + 3600}}") + ".c2ln"

        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val path = ex.requestURI.path.removePrefix("/")
                // Three routes; any other path gets a 404.
                val answer = when (path) {
                    "api/dat/init/reg" -> JSONObject().put("DAT_PK", datPk).toString()
                    "api/dat/token" -> JSONObject().put("Device_Details", dat).toString()
                    "umw-appointments/messaging/list_appointments" -> {
                        appointmentRequests += ex.requestMethod
                        // Status code 100 with no details, and every booked pair as a SCHEDULED
                        // appointment with its slot start time.
                        JSONObject().put("responseStatus", JSONObject().put("code", 100).put("detail", JSONArray()))
                            .put("appointment", JSONArray(booked.map { (id, start) ->
                                JSONObject().put("appointmentID", id).put("status", "SCHEDULED").put("slot", JSONObject().put("startTime", start))
                            })).toString()
                    }
                    else -> null
                }?.toByteArray()
                if (answer == null) {
                    ex.sendResponseHeaders(404, -1); ex.close()
                } else {
                    ex.responseHeaders.add("Content-Type", "application/json")
                    // The declared length is taken from the encoded bytes.
                    ex.sendResponseHeaders(200, answer.size.toLong()); ex.responseBody.use { it.write(answer) }
                }
            }
            start()
        }
        val local = "http://127.0.0.1:${server.address.port}/"
        val environment = DebugSettingsPreferences().brassEnvironment.name
        EnvironmentSdkImpl.getEnvironmentConfig(environment, "API_DAT_TOKEN")
        // Writes each DAT route into envPrefs under "<suffix>_<environment>_<key>", pointing it at
        // the local server.
        listOf("API_DAT_INIT_REG" to "api/dat/init/reg", "API_DAT_TOKEN" to "api/dat/token").forEach { (key, route) ->
            EnvironmentSdkImpl.envPrefs.writeString("${EnvironmentSdkImpl.PREFERENCE_SUFFIX}_${environment}_$key", local + route)
        }
        val config = GlobalContext.get().get<LoadConfigUseCase>().getDefaultConfig()
        // Only the union host moves, in both the auth and unauth sets.
        fun ApiUrls.local() = copy(union = local)
        ApiUrlManager.setApiServices(config.services.copy(auth = config.services.auth.local(), unauth = config.services.unauth.local()),
            config.tagServices, config)
    }

    /**
     * URL-safe Base64 with no padding and no line wrapping, as JWT segments use.
     */
    private fun b64(text: String) = Base64.encodeToString(text.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)

    companion object {
        const val BAN = "960000002"
        const val LINE = "2065550123"
    }
}
