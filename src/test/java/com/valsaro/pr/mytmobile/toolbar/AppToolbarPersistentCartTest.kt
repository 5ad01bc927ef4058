/*
 * Runs HomeActivity under Robolectric against one in-process HttpServer that answers the DAT
 * registration and token calls and the cart count call. setUp must keep its order: Koin first,
 * because startServices resolves LoadConfigUseCase from it, and then the session written by
 * signIn, which the test waits to see through AuthMode. The server handler runs on its own thread
 * and shares two things with the test: it appends each cart request body to cartRequests, and it
 * reads cartServiceDown, which the test flips partway through to make the next cart call fail.
 * tearDown stops the server and resets the process-wide state the run changed.
 */
package com.valsaro.pr.mytmobile.toolbar

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.util.Base64
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import com.sun.net.httpserver.HttpServer
import com.valsaro.coredata.config.model.ApiUrls
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.Features.FeatureFlagName
import com.valsaro.datarepository.dat.DatRepository
import com.valsaro.datarepository.network.ApiUrlManager
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.popsigning.CryptoUtils
import com.valsaro.pr.analyticssdk.sdk.activationid.ActivationId
import com.valsaro.pr.mytmobile.R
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
import org.junit.Assert.assertTrue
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

// The home screen's toolbar cart (AppToolbarController, as BaseActivity builds it for HomeActivity):
// on a signed-in user's resume, with the persistent cart flag ON in the feature service's answer,
// the controller asks GetPersistentCartCountUseCase (PersistentCartRepositoryImpl) for the cart's
// item count and shows the cart item with a badge of it. The DAT service and the cart service are
// one local server, set as the sign-in SDK's DAT routes and the configuration's orchestrator host;
// the cart service counts the items of the account the request names.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppToolbarPersistentCartTest {
    /**
     * Synchronized because the server's handler thread appends while the test thread reads size
     * and first().
     */
    private val cartRequests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private lateinit var server: HttpServer
    /**
     * Volatile so the handler thread sees the flip made on the test thread.
     */
    @Volatile private var cartServiceDown = false
    /**
     * The server answers with the list's size, so BAN gets 3 and any other account gets 0 through
     * orEmpty.
     */
    private val carts = mapOf(BAN to listOf("phone", "case", "charger"))

    @Before
    fun setUp() {
        // Must run before startServices, which reads LoadConfigUseCase out of GlobalContext.
        startAppKoin()
        installAndroidKeyStore()
        startServices()
        signIn()
    }

    @After
    fun tearDown() {
        // A delay of 0 closes the server at once without waiting for open exchanges.
        server.stop(0)
        RasPrefs.sessionHasBeenInvalidated()
        // The flag is static, so it would otherwise still be set in the next test.
        ChromeManager.isNavigationEnabled = false
        stopAppKoin()
        // Security providers are JVM-wide, so the one registered under this name is removed to
        // keep it out of later tests.
        Security.removeProvider(AndroidKeyStoreStandIn.NAME)
    }

    // A later resume asks again; when the cart service fails, the count falls back to 0 and the
    // cart item stays with no badge left over from the earlier answer.
    @Test
    fun theCartBadgeShowsTheAccountsItemCountAndIsClearedWhenTheCartServiceFails() {
        val koin = GlobalContext.get()
        // The controller asks for the count only for a signed-in user, so the session from signIn
        // must be seen before the activity is built.
        waitFor { koin.get<AuthMode>().isAuth() }
        // The flag has to be cached before setup() resumes the activity, because the controller
        // checks it on resume.
        cacheFeatureFlags(FeatureFlagName.PERSISTENT_CART to FeatureFlag(FeatureFlag.Action.ON))
        // the device's DAT, as the app's start fetches it
        runBlocking { koin.get<DatRepository>().getDatFlow().first() }
        // the home screen's tabs have a usable tab (HomeActivity.setupTabs)
        ChromeManager.isNavigationEnabled = true

        // setup() runs create, start and resume, so the first cart request is sent from here.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val toolbar = home.get().toolbar
        // The badge appears only after the cart call answers on another thread; 30 seconds is the
        // upper bound for the wait.
        waitFor(30_000) { badgeText(toolbar) != null }
        // The identifiers come from the token that signIn wrote (account, line and tmobileid).
        // Because the two sides are compared as strings, this also fixes the key order.
        assertEquals(JSONObject().put("accountNumber", BAN).put("phoneNumber", LINE).put("tmoid", "tmo-user-1").toString(),
            JSONObject(cartRequests.first()).getJSONObject("userIdentifiers").toString())
        assertTrue(toolbar.menu.findItem(R.id.persistentCartMenuItem).isVisible)
        // The description has other words around the count, so it is checked for the 3 from
        // carts[BAN] and not for an exact match.
        assertTrue(badgeText(toolbar)!!.contains("3"))

        cartServiceDown = true
        // Records the count before the resume so the wait below can tell that a request came after
        // the flip.
        val asked = cartRequests.size
        // Pausing and resuming triggers a second count request, which now gets the 503.
        home.pause().resume()
        // Both conditions are needed, because the old badge is still shown until the failed answer
        // has been handled.
        waitFor(30_000) { cartRequests.size > asked && badgeText(toolbar) == null }
        assertTrue(toolbar.menu.findItem(R.id.persistentCartMenuItem).isVisible)
    }

    /** What the cart item's view tells accessibility services of its badge (null: no badge shown). */
    private fun badgeText(toolbar: View): String? {
        // Null also covers an item view that has not been inflated yet.
        val item = toolbar.findViewById<View>(R.id.persistentCartMenuItem) ?: return null
        val info = AccessibilityNodeInfo.obtain()
        item.onInitializeAccessibilityNodeInfo(info)
        // A description with no digit counts as no badge, so a plain label on the item still
        // yields null.
        return info.contentDescription?.toString()?.takeIf { it.any(Char::isDigit) }
    }

    /** A signed-in session as the sign-in SDK stores it: its access token (with the TMO ID token) and SSO session. */
    private fun signIn() {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        Settings.Global.putInt(resolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(resolver, Settings.Global.AUTO_TIME_ZONE, 1)
        // The entitlements carry BAN and LINE, which are the account and line the cart request is
        // asserted to name.
        val claims = JSONObject().put("sub", "user-1").put("ent", JSONObject().put("acct", JSONArray().put(
            JSONObject().put("id", BAN).put("r", "AO").put("lines", JSONArray().put(JSONObject().put("phnum", LINE).put("r", "D"))))))
        // Three base64url segments separated by dots, with an "alg":"none" header and a fixed last
        // segment.
        val jwt = b64("{\"alg\":\"none\"}") + "." + b64(claims.toString()) + ".c2ln"
        val token = JSONObject().put("access_token", "token-1").put("sso_session_id", "session-1").put("tmobileid", "tmo-user-1")
            .put("id_tokens", JSONArray().put(JSONObject().put(TmoIdConfig.getJWTType(), jwt)))
        // Locale.US and GMT make the day and month names and the zone the same on any machine. The
        // TTL is one hour (3,600,000 ms) from now.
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
        ActivationId.getInstance().activationUuid = UUID.randomUUID()
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Gives the active network the INTERNET capability, so connectivity checks find a usable
        // network.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // A Diffie-Hellman key pair on the MODP group 14 parameters from CryptoUtils; only the
        // public value is used.
        val serverKey = KeyPairGenerator.getInstance("DH").apply {
            initialize(DHParameterSpec(CryptoUtils.MODP_GROUP14_P, CryptoUtils.MODP_GROUP14_G))
        }.generateKeyPair().public as DHPublicKey
        // BigInteger.toByteArray adds a leading zero sign byte when the top bit is set, giving 257
        // bytes for a 2048-bit group-14 value. Dropping leading zeros leaves the unsigned 256
        // bytes.
        val datPk = Base64.encodeToString(serverKey.y.toByteArray().dropWhile { it == 0.toByte() }.toByteArray(), Base64.NO_WRAP)
        val now = System.currentTimeMillis() / 1000
        // The DAT claims iat as now and exp as now + 3600 seconds, so it stays valid for the whole
        // test.
        val dat = b64("{\"alg\":\"none\"}") + "." + b64("{\"iat\":$now,\"exp\":${now + 3600}}") + ".c2ln"

        // Port 0 lets the OS pick a free port, which is read back below; a backlog of 0 means the
        // system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val path = ex.requestURI.path.removePrefix("/")
                val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
                var status = 200
                val answer = when (path) {
                    "api/dat/init/reg" -> JSONObject().put("DAT_PK", datPk).toString()
                    "api/dat/token" -> JSONObject().put("Device_Details", dat).toString()
                    "v1/getCartItemCount" -> {
                        cartRequests += body
                        if (cartServiceDown) {
                            status = 503
                            """{"error":[{"code":"CART-503","userMessage":"The cart is unavailable"}]}"""
                        } else {
                            // The account is read from the request itself, so an unknown account
                            // gets a count of 0.
                            val account = JSONObject(body).getJSONObject("userIdentifiers").getString("accountNumber")
                            JSONObject().put("cartItemCount", carts[account].orEmpty().size).toString()
                        }
                    }
                    else -> null
                }?.toByteArray()
                if (answer == null) {
                    // A length of -1 means no response body follows.
                    ex.sendResponseHeaders(404, -1); ex.close()
                } else {
                    ex.responseHeaders.add("Content-Type", "application/json")
                    // The declared length is the byte count, not the string's character count.
                    ex.sendResponseHeaders(status, answer.size.toLong()); ex.responseBody.use { it.write(answer) }
                }
            }
            start()
        }
        val local = "http://127.0.0.1:${server.address.port}/"
        val environment = DebugSettingsPreferences().brassEnvironment.name
        EnvironmentSdkImpl.getEnvironmentConfig(environment, "API_DAT_TOKEN")
        // Writes keys of the form <suffix>_<environment>_API_DAT_TOKEN whose value is the local
        // URL plus the route.
        listOf("API_DAT_INIT_REG" to "api/dat/init/reg", "API_DAT_TOKEN" to "api/dat/token").forEach { (key, route) ->
            EnvironmentSdkImpl.envPrefs.writeString("${EnvironmentSdkImpl.PREFERENCE_SUFFIX}_${environment}_$key", local + route)
        }
        val config = GlobalContext.get().get<LoadConfigUseCase>().getDefaultConfig()
        fun ApiUrls.local() = copy(orchestrator = local)
        // Only the tagged auth and unauth orchestrator hosts are redirected; the plain services
        // are left as the default config has them.
        ApiUrlManager.setApiServices(config.services,
            config.tagServices.copy(auth = config.tagServices.auth.local(), unauth = config.tagServices.unauth.local()), config)
    }

    /**
     * Base64url with no padding and no line wrap, as JWT segments are written.
     */
    private fun b64(text: String) = Base64.encodeToString(text.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)

    companion object {
        // BAN and LINE are used in the token claims, in the server's carts map and in the asserted
        // request body.
        const val BAN = "960000002"
        const val LINE = "2065550123"
    }
}
