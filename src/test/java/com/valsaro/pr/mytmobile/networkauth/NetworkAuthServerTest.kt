package com.valsaro.pr.mytmobile.networkauth

import android.Manifest
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.util.Base64
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import com.sun.net.httpserver.HttpServer
import com.valsaro.coredata.config.model.ApiUrls
import com.valsaro.coredata.config.model.Config
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.Features.FeatureFlagName
import com.valsaro.datarepository.auth.AuthState
import com.valsaro.datarepository.datastore.DataStore
import com.valsaro.datarepository.network.ApiUrlManager
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.popsigning.CryptoUtils
import com.valsaro.pr.analyticssdk.sdk.activationid.ActivationId
import com.valsaro.pr.mytmobile.application.ApplicationLifecycleObserver
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.preferences.shared.DebugSettingsPreferences
import com.valsaro.pr.mytmobile.startup.StartUp
import com.valsaro.pr.mytmobile.startup.StartUpState
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachine
import com.valsaro.testing.AndroidKeyStoreStandIn
import com.valsaro.testing.cacheFeatureFlags
import com.valsaro.testing.installAndroidKeyStore
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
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
import org.junit.Assert.assertNotNull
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
import org.robolectric.annotation.Config as RobolectricConfig
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSubscriptionManager
import org.robolectric.shadows.ShadowTelephonyManager
import java.math.BigInteger
import java.net.InetSocketAddress
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.Security
import java.util.Collections
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.interfaces.DHPublicKey
import javax.crypto.spec.DHParameterSpec
import javax.crypto.spec.SecretKeySpec

// The network sign-in of the app's startup (the state machine's PENDING_NETWORK_AUTH state runs
// GetNetworkAuthToken: NetworkAuthRepositoryImpl -> NetworkAuthServiceImpl -> the DAT SDK agent's
// network authentication) with the configuration's tmoid_network section on, on a device in the
// foreground whose SIM grants the app carrier privileges. The SDK's first step that reaches a
// server is the SIM's carrier token exchange with the SIT service ("SitSes" of the environment),
// here a local server; the DAT service and the DAS network-auth service that follow are the same server.
// Each outcome is a class of its own: the sign-in SDK's operation queue and clocks are the process's.
abstract class NetworkAuthTesting {
    private val app get() = RuntimeEnvironment.getApplication()
    protected val koin get() = GlobalContext.get()
    protected val sitRequests: MutableList<JSONObject> = Collections.synchronizedList(mutableListOf())
    protected val dasRequests: MutableList<Pair<String?, JSONObject>> = Collections.synchronizedList(mutableListOf())
    protected var subscriberKnown = false
    private val challengedMessageIds: MutableSet<Int> = Collections.synchronizedSet(mutableSetOf())
    private lateinit var server: HttpServer
    protected lateinit var machine: StartUpStateMachine
    protected val machineJob = SupervisorJob()

    private val startUp = object : StartUp {
        override val state = MutableStateFlow(StartUpState.UNINITIALIZED)
        override fun begin() {}
        override fun completed() {}
        override val isInitialized get() = false
    }

    @Before
    fun setUp() {
        startAppKoin()
        loadKoinModules(module { single<StartUp> { startUp } })
        installAndroidKeyStore()
        startSitService()
        // an online device on network time, with one SIM on which the app holds carrier privileges
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        ActivationId.getInstance().activationUuid = UUID.randomUUID()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.ACCESS_NETWORK_STATE)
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
        stopAppKoin()
        Security.removeProvider(AndroidKeyStoreStandIn.NAME)
        SimCard.challenges.clear()
    }

    /** The SIM in slot 0, which answers an AKA AUTHENTICATE with the subscriber's RES, CK and IK (tag DB). */
    @Implements(TelephonyManager::class)
    class SimCard : ShadowTelephonyManager() {
        @Implementation
        protected fun hasIccCard() = true

        @Implementation
        override fun getIccAuthentication(appType: Int, authType: Int, data: String?): String {
            challenges += data
            val answer = byteArrayOf(0xDB.toByte(), RES.size.toByte()) + RES + byteArrayOf(CK.size.toByte()) + CK +
                byteArrayOf(IK.size.toByte()) + IK
            return Base64.encodeToString(answer, Base64.NO_WRAP)
        }

        companion object {
            val challenges: MutableList<String?> = Collections.synchronizedList(mutableListOf())
        }
    }

    /**
     * The SIT service: a subscriber it doesn't know is refused; one it knows is sent an EAP-AKA challenge
     * (RFC 4187) and, for a response with the SIM's RES and a valid MAC to that challenge, the carrier token.
     * The DAT service answers its registration and token requests, the DAS service a request that carries
     * a DAT with the network token.
     */
    private fun startSitService() {
        val serverKey = KeyPairGenerator.getInstance("DH").apply {
            initialize(DHParameterSpec(CryptoUtils.MODP_GROUP14_P, CryptoUtils.MODP_GROUP14_G))
        }.generateKeyPair().public as DHPublicKey
        val datPk = Base64.encodeToString(serverKey.y.toByteArray().dropWhile { it == 0.toByte() }.toByteArray(), Base64.NO_WRAP)
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
                val (status, answer) = when (ex.requestURI.path) {
                    "/sit/ses" -> 200 to sitAnswers(JSONArray(body)).toString()
                    "/api/dat/init/reg" -> 200 to JSONObject().put("DAT_PK", datPk).toString()
                    "/api/dat/token" -> 200 to JSONObject().put("Device_Details", DAT).toString()
                    "/das/network/auth" -> dasAnswer(ex.requestHeaders.getFirst("authorization"), JSONObject(body))
                    else -> 404 to "{}"
                }
                val bytes = answer.toByteArray()
                ex.responseHeaders.add("Content-Type", "application/json")
                ex.sendResponseHeaders(status, bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
            start()
        }
        val local = "http://127.0.0.1:${server.address.port}/"
        val environment = DebugSettingsPreferences().brassEnvironment.name
        EnvironmentSdkImpl.getEnvironmentConfig(environment, "SitSes")
        listOf("SitSes" to "sit/ses", "API_DAT_INIT_REG" to "api/dat/init/reg", "API_DAT_TOKEN" to "api/dat/token",
            "DAS_NETWORK_AUTH" to "das/network/auth").forEach { (key, route) ->
            EnvironmentSdkImpl.envPrefs.writeString("${EnvironmentSdkImpl.PREFERENCE_SUFFIX}_${environment}_$key", local + route)
        }
        // the app's own services, as the startup's configuration step sets them
        val config = koin.get<LoadConfigUseCase>().getDefaultConfig()
        fun ApiUrls.local() = copy(orchestrator = local)
        ApiUrlManager.setApiServices(config.services.copy(auth = config.services.auth.local(), unauth = config.services.unauth.local()),
            config.tagServices, config)
    }

    /** Each request is answered by its message id. */
    private fun sitAnswers(requests: JSONArray): JSONArray = JSONArray().apply {
        for (i in 0 until requests.length()) {
            val request = requests.getJSONObject(i)
            sitRequests += request
            val answer = JSONObject().put("message-id", request.getInt("message-id"))
            val identity = request.getString("imsi-eap").toByteArray()
            val kAut = kAut(identity)
            when {
                !subscriberKnown -> answer.put("response-code", UNKNOWN_SUBSCRIBER)
                !request.has("aka-challenge-rsp") -> {
                    challengedMessageIds += request.getInt("message-id")
                    answer.put("response-code", AKA_CHALLENGE).put("aka-challenge", Base64.encodeToString(challenge(kAut), Base64.NO_WRAP))
                }
                request.optInt("key-id") in challengedMessageIds && answersChallenge(kAut, request.getString("aka-challenge-rsp")) ->
                    answer.put("response-code", SUCCESSFUL).put("app-token", CARRIER_TOKEN)
                else -> answer.put("response-code", AUTHENTICATION_FAILED)
            }
            put(answer)
        }
    }

    private fun dasAnswer(authorization: String?, request: JSONObject): Pair<Int, String> {
        dasRequests += authorization to request
        if (authorization != DAT || request.getJSONObject("networkDetails").optString("carrierToken") != CARRIER_TOKEN) {
            return 401 to JSONObject().put("error", "invalid_request").put("error_description", "No carrier token").toString()
        }
        val jwtType = koin.get<LoadConfigUseCase>().getDefaultConfig().tmoIdNetwork.userJwt.jwtType
        return 200 to JSONObject().put("userId", "U-1").put("tmobileid", "T-1").put("sessionNumber", JSONObject.NULL)
            .put("redirectUri", JSONObject.NULL).put("expiryDate", JSONObject.NULL)
            .put("accessToken", JSONObject().put("token", "network-access-1").put("tokenType", "Bearer").put("tokenTtl", 3600).put("scope", "s"))
            .put("idTokens", JSONArray().put(JSONObject().put(jwtType, "network-jwt-1"))).toString()
    }

    /** EAP-Request/AKA-Challenge: AT_RAND, AT_AUTN and AT_MAC (HMAC-SHA1-128 over the packet, its MAC zeroed). */
    private fun challenge(kAut: ByteArray): ByteArray {
        val packet = byteArrayOf(1, IDENTIFIER, 0, 68, 23, 1, 0, 0) + attribute(1, RAND) + attribute(2, AUTN) + attribute(11, ByteArray(16))
        return packet.copyOf().also { mac(kAut, packet).copyInto(it, 68 - 16) }
    }

    /** An EAP-Response/AKA-Challenge to that challenge with AT_RES (the SIM's RES) and its AT_MAC. */
    private fun answersChallenge(kAut: ByteArray, response: String): Boolean {
        val packet = Base64.decode(response, Base64.NO_WRAP)
        if (packet[0] != 2.toByte() || packet[1] != IDENTIFIER || packet[4] != 23.toByte() || packet[5] != 1.toByte()) return false
        var offset = 8
        var res: ByteArray? = null
        var mac: ByteArray? = null
        while (offset + 4 <= packet.size) {
            val length = (packet[offset + 1].toInt() and 0xFF) * 4
            if (length == 0) return false
            when (packet[offset].toInt()) {
                3 -> res = packet.copyOfRange(offset + 4, offset + 4 + (((packet[offset + 2].toInt() and 0xFF) shl 8) or (packet[offset + 3].toInt() and 0xFF)) / 8)
                11 -> mac = packet.copyOfRange(offset + 4, offset + 20).also { packet.fill(0, offset + 4, offset + 20) }
            }
            offset += length
        }
        return res.contentEquals(RES) && mac != null && mac.contentEquals(mac(kAut, packet))
    }

    private fun attribute(type: Int, value: ByteArray) = byteArrayOf(type.toByte(), 5, 0, 0) + value

    private fun mac(kAut: ByteArray, packet: ByteArray) =
        Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(kAut, "HmacSHA1")) }.doFinal(packet).copyOf(16)

    /** K_aut: bytes 16-31 of the FIPS 186-2 PRF (SHA-1's compression function) keyed with MK = SHA1(identity|IK|CK). */
    private fun kAut(identity: ByteArray): ByteArray {
        var xkey = BigInteger(1, MessageDigest.getInstance("SHA-1").digest(identity + IK + CK))
        val out = java.io.ByteArrayOutputStream()
        repeat(2) {
            val w = sha1Compress(xkey.toByteArray().takeLast(20).toByteArray().let { ByteArray(20 - it.size) + it })
            out.write(w)
            xkey = (xkey + BigInteger.ONE + BigInteger(1, w)).mod(BigInteger.ONE.shiftLeft(160))
        }
        return out.toByteArray().copyOfRange(16, 32)
    }

    private fun sha1Compress(block20: ByteArray): ByteArray {
        val block = block20.copyOf(64)
        val w = IntArray(80) { i -> if (i < 16) java.nio.ByteBuffer.wrap(block, 4 * i, 4).int else 0 }
        for (i in 16 until 80) w[i] = Integer.rotateLeft(w[i - 3] xor w[i - 8] xor w[i - 14] xor w[i - 16], 1)
        val h = intArrayOf(0x67452301, 0xEFCDAB89.toInt(), 0x98BADCFE.toInt(), 0x10325476, 0xC3D2E1F0.toInt())
        var (a, b, c) = Triple(h[0], h[1], h[2])
        var d = h[3]
        var e = h[4]
        for (i in 0 until 80) {
            val (f, k) = when (i / 20) {
                0 -> (b and c or (b.inv() and d)) to 0x5A827999
                1 -> (b xor c xor d) to 0x6ED9EBA1
                2 -> (b and c or (b and d) or (c and d)) to 0x8F1BBCDC.toInt()
                else -> (b xor c xor d) to 0xCA62C1D6.toInt()
            }
            val t = Integer.rotateLeft(a, 5) + f + e + k + w[i]
            e = d; d = c; c = Integer.rotateLeft(b, 30); b = a; a = t
        }
        return java.nio.ByteBuffer.allocate(20).putInt(h[0] + a).putInt(h[1] + b).putInt(h[2] + c).putInt(h[3] + d).putInt(h[4] + e).array()
    }

    protected companion object {
        const val SUBSCRIPTION = 1
        const val IMSI = "310260000000001"
        const val UNKNOWN_SUBSCRIBER = 5001
        const val AKA_CHALLENGE = 1003
        const val SUCCESSFUL = 1000
        const val AUTHENTICATION_FAILED = 1001
        const val CARRIER_TOKEN = "carrier-token-1"
        const val IDENTIFIER: Byte = 42
        val RAND = ByteArray(16) { (it + 1).toByte() }
        val AUTN = ByteArray(16) { (0x40 + it).toByte() }
        val RES = ByteArray(8) { (0x70 + it).toByte() }
        val CK = ByteArray(16) { (0x20 + it).toByte() }
        val IK = ByteArray(16) { (0x50 + it).toByte() }
        val DAT = run {
            fun b64(text: String) = Base64.encodeToString(text.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
            val now = System.currentTimeMillis() / 1000
            b64("{\"alg\":\"none\"}") + "." + b64("{\"iss\":\"dat\",\"iat\":$now,\"exp\":${now + 3600},\"device\":{\"cnf\":\"device-key-1\"}}") + ".c2ln"
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class, shadows = [NetworkAuthTesting.SimCard::class])
class NetworkAuthServerTest : NetworkAuthTesting() {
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
}

@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = Application::class, shadows = [NetworkAuthTesting.SimCard::class])
class NetworkAuthSignInTest : NetworkAuthTesting() {
    // The SIT service knows the subscriber: its AKA challenge is answered by the SIM, the answer's RES and
    // MAC (keyed from the SIM's CK and IK) earn the carrier token; the DAT service gives a DAT, and the
    // DAS service takes both for the network token, which is cached; the network sign-in feature being
    // on, startup goes on to the auth mode check with the user network-authenticated.
    @Test
    fun aSubscriberWhoseSimAnswersTheChallengeIsSignedInByTheNetwork() {
        subscriberKnown = true
        cacheFeatureFlags(FeatureFlagName.NETWORK_AUTH to FeatureFlag(FeatureFlag.Action.ON))
        val authMode = koin.get<AuthMode>()
        machine.enterState(machine.states.single { it.name == "PENDING_NETWORK_AUTH" })
        waitFor(60_000) {
            while (machine.currentState.name == "PENDING_NETWORK_AUTH" && machine.taskRunner.action()) Unit
            machine.currentState.name == "CHECK_AUTH_MODE"
        }
        assertEquals(AuthState.NETWORK_AUTH, authMode.authState.value)
        // the SIM was handed the challenge's RAND and AUTN, each after its length (the DAT's own carrier
        // token exchange may challenge it too)
        val challenge = Base64.encodeToString(byteArrayOf(16) + RAND + byteArrayOf(16) + AUTN, Base64.NO_WRAP)
        assertTrue(SimCard.challenges.isNotEmpty() && SimCard.challenges.all { it == challenge })
        // the DAS service had the DAT and the carrier token that the SIT service gives only for the SIM's answer
        val (authorization, das) = synchronized(dasRequests) { dasRequests.single() }
        assertEquals(DAT, authorization)
        assertEquals(CARRIER_TOKEN, das.getJSONObject("networkDetails").getString("carrierToken"))
        assertEquals(IMSI, das.getJSONObject("device").getString("imsi"))
        runBlocking { assertNotNull(koin.get<DataStore>().getEntityByName<String>("network_auth_token")) }
    }
}
