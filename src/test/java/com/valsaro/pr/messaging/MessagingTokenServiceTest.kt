package com.valsaro.pr.messaging

import android.app.Application
import android.provider.Settings
import android.util.Base64
import com.sun.net.httpserver.HttpServer
import com.valsaro.asdk.AsdkImpl
import com.valsaro.environmentsdk.Environment
import com.valsaro.fcmhandler.FCMHandlerImpl
import android.widget.TextView
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.message.MessagingActivity
import com.valsaro.testing.cacheFeatureFlags
import com.valsaro.testing.openNativeFeature
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import com.valsaro.coredata.config.model.EvdeDexConfigData
import com.valsaro.datarepository.datastore.DataStore
import com.valsaro.datarepository.datastore.LifeTime
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk
import com.valsaro.pr.messaging.config.LocalConfigurationFetcher
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.login.config.TmoIdConfig
import com.valsaro.pr.mytmobile.message.MessagingManager
import com.valsaro.ras.utils.RasPrefs
import com.valsaro.testing.AndroidKeyStoreStandIn
import com.valsaro.testing.installAndroidKeyStore
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.waitFor
import kotlinx.coroutines.ExperimentalCoroutinesApi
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.security.Security
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

// The messaging client as the app's Koin builds it (messagingModule, msdkClientModule, the
// MessagingManager of appModule), started as the post-login step starts it. Its conversation token
// service is a local server, named as the union host of the app's cached configuration (the host
// MsdkClientImpl reads); it hands a token to the users it knows, by the bearer the connection SDK
// signs the request with. The messaging configuration is the client's own fresh cache (enabled).
// The app's chat link (NativeFeatureDeeplinkHandler "chat") opens MessagingActivity over the same
// client. The remote messaging configuration is not reached: its address is ConfigUrl's fixed one.
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessagingTokenServiceTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val crashHandler = Thread.getDefaultUncaughtExceptionHandler()
    private val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private lateinit var server: HttpServer
    private lateinit var manager: MessagingManager
    private val messaging get() = manager.messaging as DefaultMessaging

    @Before
    fun setUp() {
        startAppKoin()
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val bearer = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
                requests += "${ex.requestMethod} ${ex.requestURI.path} ${ex.requestBody.readBytes().toString(Charsets.UTF_8)}"
                val user = bearer?.let { JSONObject(String(java.util.Base64.getUrlDecoder().decode(it.split(".")[1]))).getString("sub") }
                when {
                    ex.requestURI.path != "/umw-token/messaging/gettoken" -> ex.sendResponseHeaders(404, -1)
                    user == null -> ex.sendResponseHeaders(401, -1)
                    user !in KNOWN_USERS -> ex.sendResponseHeaders(403, -1)
                    else -> {
                        val answer = """{"token":"conversation-of-$user"}""".toByteArray()
                        ex.responseHeaders.add("Content-Type", "application/json")
                        ex.sendResponseHeaders(200, answer.size.toLong()); ex.responseBody.use { it.write(answer) }
                    }
                }
                ex.close()
            }
            start()
        }
        val koin = GlobalContext.get()
        val config = koin.get<LoadConfigUseCase>().getDefaultConfig()
        val local = "http://127.0.0.1:${server.address.port}/"
        // The app's configuration as its config service would have left it in the cache.
        runBlocking {
            koin.get<DataStore>().insertEntity(
                name = "config",
                entity = config.copy(
                    services = config.services.copy(auth = config.services.auth.copy(union = local)),
                    evdeDex = EvdeDexConfigData(brandId = "brand-1"),
                ),
                lifeTime = LifeTime.set(1, TimeUnit.HOURS),
                moshiLegacy = false,
            )
        }
        signIn()
        manager = koin.get()
        messaging.scope.get<LocalConfigurationFetcher>().save(jwt("""{"isMessagingEnabled":true}"""))
    }

    @After
    fun tearDown() {
        server.stop(0)
        ConnectionSdk.clearAuthToken()
        RasPrefs.sessionHasBeenInvalidated()
        // the SDK keeps one agent per process and installs its own crash handler
        AsdkImpl.sharedInstance = null
        FCMHandlerImpl.release()
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        stopAppKoin()
        Security.removeProvider(AndroidKeyStoreStandIn.NAME)
    }

    @Test
    fun afterLoginTheClientFetchesTheUsersConversationTokenAndReconnectsWithIt() {
        ConnectionSdk.initializeSdk(app, jwt("""{"sub":"user-1","exp":${System.currentTimeMillis() / 1000 + 3600}}"""), null)

        manager.checkMessagingInitialization()

        waitFor(30_000) { requests.size == 1 && runBlocking { messaging.isConnected() } }
        assertEquals(listOf("POST /umw-token/messaging/gettoken {}"), requests.toList())
        assertEquals("conversation-of-user-1", runBlocking { messaging.tokenResolver.conversationToken.await().value })
        // the unread count goes out with the cached token: no second request
        val unread = messaging.unreadMessagesCount
        waitFor { unread.isCompleted }
        assertEquals(0, unread.getCompleted())
        assertEquals(1, requests.size)
    }

    @Test
    fun theChatLinkAsksTheClientForTheConversationAndOffersTheOutsideChatWhenTheSdkHasNoScreen() {
        ConnectionSdk.initializeSdk(app, jwt("""{"sub":"user-1","exp":${System.currentTimeMillis() / 1000 + 3600}}"""), null)
        cacheFeatureFlags(Features.FeatureFlagName.MESSAGING to FeatureFlag(FeatureFlag.Action.ON))
        manager.checkMessagingInitialization()
        waitFor(30_000) { requests.size == 1 && runBlocking { messaging.isConnected() } }

        val opened = openNativeFeature("chat")!!
        assertEquals(MessagingActivity::class.java.name, opened.component!!.className)
        Robolectric.buildActivity(MessagingActivity::class.java, opened).setup()

        // the SDK's conversation screen is not in the sources (README): the screen offers the outside chat
        waitFor(30_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
        assertEquals(app.getString(R.string.messaging_error_message), message)
        assertEquals(1, requests.size)
    }

    @Test
    fun aTokenServiceThatRefusesTheUserEndsReconnectingAtTheThreshold() {
        ConnectionSdk.initializeSdk(app, jwt("""{"sub":"stranger","exp":${System.currentTimeMillis() / 1000 + 3600}}"""), null)

        manager.checkMessagingInitialization()

        waitFor(30_000) { runBlocking { messaging.isReconnectionThresholdReached() } }
        assertEquals(3, requests.size)
    }

    @Test
    fun anUnsignedTokenRequestIsReportedAsAnAuthorizationError() {
        // no token in the connection SDK: the client skips the reconnect, and its token request goes unsigned
        manager.checkMessagingInitialization()
        waitFor(30_000) { runBlocking { messaging.isConnected() } }

        val unread = messaging.unreadMessagesCount
        waitFor(30_000) { unread.isCompleted }
        val error = try { unread.getCompleted(); null } catch (e: Throwable) { e }
        assertTrue("$error", error is Messaging.Errors.AuthorizationError)
        assertEquals(listOf("POST /umw-token/messaging/gettoken {}"), requests.toList())
    }

    /** A signed-in session as the sign-in SDK stores it (what LoginManager's session checks read). */
    private fun signIn() {
        installAndroidKeyStore()
        val resolver = app.contentResolver
        Settings.Global.putInt(resolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(resolver, Settings.Global.AUTO_TIME_ZONE, 1)
        val idToken = jwt(JSONObject().put("sub", "user-1").put("ent", JSONObject().put("acct", JSONArray())).toString())
        val token = JSONObject().put("access_token", "token-1").put("sso_session_id", "session-1")
            .put("id_tokens", JSONArray().put(JSONObject().put(TmoIdConfig.getJWTType(), idToken)))
        val ttl = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).apply { timeZone = TimeZone.getTimeZone("GMT") }
            .format(Date(System.currentTimeMillis() + 3_600_000))
        RasPrefs.getInstance().apply {
            writeString(RasPrefs.ACCESS_TOKEN, token.toString())
            writeString(RasPrefs.SESSION_ID, "session-1")
            writeString(RasPrefs.SESSION_TTL, ttl)
        }
        // the sign-in SDK's agent, started as the app's InitAsdkImpl starts it
        AsdkImpl.getInstance(app, Environment.PROD, "activation-1", hashMapOf("client_id" to "client-1", "scope" to "openid"), false, false)
    }

    private fun b64(text: String) = Base64.encodeToString(text.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)

    private fun jwt(claims: String) = b64("""{"alg":"none"}""") + "." + b64(claims) + "."

    private companion object {
        val KNOWN_USERS = setOf("user-1")
    }
}
