/*
 * Drives the app's messaging manager end to end under Robolectric, with its outside services made
 * local. setUp starts an HTTP server on a free loopback port, caches a one-hour app configuration
 * whose union host is that server, stores a signed-in session, gives the connection SDK a user-1
 * token and saves a local messaging configuration that enables messaging. Each test then calls
 * checkMessagingInitialization and polls the client's state, the server's request log or the
 * latest dialog. tearDown stops the server and resets the process-wide SDK, session, crash
 * handler, Koin and security provider state, so the next test starts clean.
 */
package com.valsaro.pr.messaging

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.util.Base64
import androidx.appcompat.app.AlertDialog
import com.sun.net.httpserver.HttpServer
import com.valsaro.asdk.AsdkImpl
import com.valsaro.coredata.config.model.EvdeDexConfigData
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.datarepository.datastore.DataStore
import com.valsaro.datarepository.datastore.LifeTime
import com.valsaro.environmentsdk.Environment
import com.valsaro.fcmhandler.FCMHandlerImpl
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk
import com.valsaro.pr.messaging.config.LocalConfigurationFetcher
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.login.config.TmoIdConfig
import com.valsaro.pr.mytmobile.message.MessagingActivity
import com.valsaro.pr.mytmobile.message.MessagingManager
import com.valsaro.ras.utils.RasPrefs
import com.valsaro.testing.AndroidKeyStoreStandIn
import com.valsaro.testing.cacheFeatureFlags
import com.valsaro.testing.installAndroidKeyStore
import com.valsaro.testing.openNativeFeature
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.waitFor
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowDialog
import java.net.InetSocketAddress
import java.security.Security
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

// The messaging client as the app's Koin builds it, started as the post-login step starts it, with
// its conversation token service a local server named as the union host of the app's cached
// configuration (as MessagingTokenServiceTest does). Two fallbacks of the client: a stale messaging
// configuration whose remote copy can't be had (its address is ConfigUrl's fixed host, which the
// tests' JVM doesn't resolve) gives way to the bundled default; and when the SDK can't give the
// conversation screen, the alert's button opens the outside chat at the address the app's
// configuration gives (evdeDex.externalChatUrl).
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessagingFallbacksTest {
    /**
     * A getter rather than a stored value, so it reads the Application that Robolectric holds for
     * the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Captured when the test object is built, before signIn starts the SDK agent, which may
     * replace it; tearDown puts it back.
     */
    private val crashHandler = Thread.getDefaultUncaughtExceptionHandler()
    /**
     * Synchronized because the server's handler thread appends while the test thread reads the
     * size and copies the list; each request adds one entry of method and path.
     */
    private val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private lateinit var server: HttpServer
    private lateinit var manager: MessagingManager
    /**
     * The manager's client, cast to DefaultMessaging to reach its Koin scope and connection state;
     * it can only be read after setUp assigns manager.
     */
    private val messaging get() = manager.messaging as DefaultMessaging

    @Before
    fun setUp() {
        // Koin has to be running first, because the configuration use case, the data store and the
        // manager below all come from GlobalContext.
        startAppKoin()
        // Port 0 lets the system pick a free port, which the cached configuration reads back from
        // server.address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                requests += "${ex.requestMethod} ${ex.requestURI.path}"
                // The bearer's middle dot-separated part is decoded as base64url JSON and its sub
                // claim names the user, so a token built by jwt with sub user-1 yields user-1; a
                // request without Authorization leaves user null.
                val bearer = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
                val user = bearer?.let { JSONObject(String(java.util.Base64.getUrlDecoder().decode(it.split(".")[1]))).getString("sub") }
                // Only the token path with a bearer gets a 200 JSON body naming that user's
                // conversation token; anything else gets 404 with no body, which is what length -1
                // means.
                if (ex.requestURI.path != "/umw-token/messaging/gettoken" || user == null) {
                    ex.sendResponseHeaders(404, -1)
                } else {
                    val answer = """{"token":"conversation-of-$user"}""".toByteArray()
                    ex.responseHeaders.add("Content-Type", "application/json")
                    ex.sendResponseHeaders(200, answer.size.toLong()); ex.responseBody.use { it.write(answer) }
                }
                // Closing the exchange ends the response on both paths, including the 404 path,
                // which writes no body.
                ex.close()
            }
            start()
        }
        val koin = GlobalContext.get()
        // The bundled default configuration, copied with two changes: union points at the local
        // server, and evdeDex carries the brand and the outside chat address that the alert test
        // expects.
        val config = koin.get<LoadConfigUseCase>().getDefaultConfig()
        runBlocking {
            koin.get<DataStore>().insertEntity(
                name = "config",
                entity = config.copy(
                    services = config.services.copy(auth = config.services.auth.copy(union = "http://127.0.0.1:${server.address.port}/")),
                    evdeDex = EvdeDexConfigData(brandId = "brand-1", externalChatUrl = OUTSIDE_CHAT),
                ),
                lifeTime = LifeTime.set(1, TimeUnit.HOURS),
                moshiLegacy = false,
            )
        }
        signIn()
        // The token's exp is in seconds, one hour ahead; the server's handler takes the user from
        // this token's sub claim.
        ConnectionSdk.initializeSdk(app, jwt("""{"sub":"user-1","exp":${System.currentTimeMillis() / 1000 + 3600}}"""), null)
        manager = koin.get()
        // An unsigned JWT whose claims turn messaging on is saved as the client's local messaging
        // configuration; the first test then ages its timestamp.
        messaging.scope.get<LocalConfigurationFetcher>().save(jwt("""{"isMessagingEnabled":true}"""))
    }

    @After
    fun tearDown() {
        server.stop(0)
        ConnectionSdk.clearAuthToken()
        RasPrefs.sessionHasBeenInvalidated()
        // Clearing the shared instance lets the next test's signIn start a fresh agent.
        AsdkImpl.sharedInstance = null
        FCMHandlerImpl.release()
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        stopAppKoin()
        // Removes the provider registered under AndroidKeyStoreStandIn.NAME, so the next test's
        // installAndroidKeyStore starts without it.
        Security.removeProvider(AndroidKeyStoreStandIn.NAME)
    }

    @Test
    fun aStaleConfigurationWhoseRemoteCopyCantBeHadGivesWayToTheBundledDefaultAndMessagingStaysOff() {
        // the saved configuration (messaging on) is two days old
        val twoDaysAgo = System.currentTimeMillis() / 1000 - 2 * 86400
        // The timestamp is in seconds; for example, a clock at 500,000 s gives 327,200. commit
        // writes synchronously, so the value is in place before the manager starts.
        app.getSharedPreferences("CONFIGURATION_PERSISTENCE", Context.MODE_PRIVATE).edit().putLong("CACHED_TIMESTAMP", twoDaysAgo).commit()

        // The remote copy can't be fetched, so the bundled default replaces the stale saved
        // configuration.
        manager.checkMessagingInitialization()

        // first() takes the flow's first value, which must be false; the 30 s timeout fails the
        // test instead of hanging if nothing is emitted.
        assertFalse(runBlocking { withTimeout(30_000) { messaging.isMessagingEnabled.first() } })
        assertFalse(runBlocking { messaging.isConnected() })
        // An empty log shows that no conversation token was requested.
        assertEquals(emptyList<String>(), requests.toList())
    }

    @Test
    fun whenTheSdkHasNoConversationScreenTheAlertOpensTheOutsideChatTheConfigurationNames() {
        cacheFeatureFlags(Features.FeatureFlagName.MESSAGING to FeatureFlag(FeatureFlag.Action.ON))
        manager.checkMessagingInitialization()
        // Waits up to 30 s until exactly one token request is logged and the client reports itself
        // connected.
        waitFor(30_000) { requests.size == 1 && runBlocking { messaging.isConnected() } }

        // Uses the intent the app's chat link builds; the !! fails the test if openNativeFeature
        // returns none for chat.
        val activity = Robolectric.buildActivity(MessagingActivity::class.java, openNativeFeature("chat")!!).setup().get()
        waitFor(30_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // peek leaves the intent queued, so the loop can wait for it; nextStartedActivity then
        // takes it.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(OUTSIDE_CHAT, opened.dataString)
        // The flag bit shows the outside chat was opened as a new task.
        assertTrue(opened.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    /** A signed-in session as the sign-in SDK stores it (what LoginManager's session checks read). */
    private fun signIn() {
        installAndroidKeyStore()
        val resolver = app.contentResolver
        Settings.Global.putInt(resolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(resolver, Settings.Global.AUTO_TIME_ZONE, 1)
        // An ID token for user-1 with an empty account list under ent, stored under the key that
        // TmoIdConfig gives for its JWT type.
        val idToken = jwt(JSONObject().put("sub", "user-1").put("ent", JSONObject().put("acct", JSONArray())).toString())
        val token = JSONObject().put("access_token", "token-1").put("sso_session_id", "session-1")
            .put("id_tokens", JSONArray().put(JSONObject().put(TmoIdConfig.getJWTType(), idToken)))
        // Formatted in US English and GMT, so the session's expiry text one hour ahead does not
        // depend on the machine's locale or time zone.
        val ttl = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).apply { timeZone = TimeZone.getTimeZone("GMT") }
            .format(Date(System.currentTimeMillis() + 3_600_000))
        RasPrefs.getInstance().apply {
            writeString(RasPrefs.ACCESS_TOKEN, token.toString())
            writeString(RasPrefs.SESSION_ID, "session-1")
            writeString(RasPrefs.SESSION_TTL, ttl)
        }
        // Starts the sign-in SDK's agent for production; tearDown clears the shared instance this
        // leaves behind.
        AsdkImpl.getInstance(app, Environment.PROD, "activation-1", hashMapOf("client_id" to "client-1", "scope" to "openid"), false, false)
    }

    /**
     * URL-safe base64 with no line breaks or padding, the form JWT parts use, which the server
     * decodes with Java's URL decoder.
     */
    private fun b64(text: String) = Base64.encodeToString(text.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)

    /**
     * An unsigned JWT of three dot-separated parts: a header with alg none, the claims, and an
     * empty signature after the last dot.
     */
    private fun jwt(claims: String) = b64("""{"alg":"none"}""") + "." + b64(claims) + "."

    private companion object {
        /**
         * The address that the cached configuration names and that the alert's button must open.
         */
        const val OUTSIDE_CHAT = "https://chat.example/brand-1"
    }
}
