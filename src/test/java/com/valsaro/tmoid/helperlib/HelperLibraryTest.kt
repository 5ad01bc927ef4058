/*
 * Tests the helper library's SIM-based token flow and its EAP-AKA packet building under
 * Robolectric, with a plain Application hosting the SDK. Before each test the SDK's static
 * singletons are cleared and the manifest's content provider runs again, so every test starts from
 * a freshly built graph and store. The service tests create HelperLibraryService, point its SIT
 * URL at a loopback HttpServer or at an unused port, and check the parsed response. The packet
 * tests feed hand-built EAP requests and card answers to EapAkaChallenge and check the reply byte
 * by byte.
 */
package com.valsaro.tmoid.helperlib

import android.app.Application
import android.content.Intent
import android.util.Base64
import com.sun.net.httpserver.HttpServer
import com.valsaro.tmoid.helperlib.impl.HelperLibraryImpl
import com.valsaro.tmoid.helperlib.impl.IHelperLibrary
import com.valsaro.tmoid.helperlib.sit.icc.IccAkaAuthResponse
import com.valsaro.tmoid.helperlib.sit.internal.EapAkaChallenge
import com.valsaro.tmoid.helperlib.sit.internal.SitAPIRequest
import com.valsaro.tmoid.sdk.AsdkContextProvider
import com.valsaro.tmoid.sdk.impl.dagger.Injection
import com.valsaro.tmoid.sdk.impl.store.State
import com.valsaro.tmoid.sdk.impl.store.jedux.Store
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.security.MessageDigest
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

// A plain Application hosts the SDK.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HelperLibraryTest {
    /**
     * Read on each access instead of cached, so each test sees the Application of its own run.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Only the SIT exchange test starts a server; elsewhere this stays null, which stopServer
     * tolerates through the safe call.
     */
    private var server: HttpServer? = null

    /** Process start: the SDK's statics begin empty and the manifest's provider builds the graph. */
    @Before
    fun processStart() {
        // Clears the Injection singleton so the provider below builds a new graph instead of
        // reusing one a previous test left in the static field.
        Injection::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Only static, non-final fields are nulled, since those are the ones this reflection can
        // reset; this drops any Store instance an earlier test created.
        Store::class.java.declaredFields.filter { java.lang.reflect.Modifier.isStatic(it.modifiers) && !java.lang.reflect.Modifier.isFinal(it.modifiers) }
            .forEach { it.isAccessible = true; it.set(null, null) }
        // Written before the provider runs, because the store reads its starting SIM state from
        // this preference; the first test checks that the value 5 arrives in State.
        app.getSharedPreferences("TMO-ID-SDK", 0).edit().putInt("TMO_ID_SDK_SIM_STATE", 5).commit()
        // Must come last: it runs AsdkContextProvider, which rebuilds Injection and Store from the
        // cleared statics and the preference above.
        Robolectric.setupContentProvider(AsdkContextProvider::class.java)
    }

    @After
    fun stopServer() { server?.stop(0) }

    @Test
    fun theProviderBuildsTheSdkGraphAndStoreFromTheAppContext() {
        assertTrue(Injection.instance().component != null)
        // The store's start state is read from the app's preferences (SIM state saved as 5).
        assertEquals(5, (Store.getInstance().state as State).simState())
    }

    @Test
    fun theBoundHelperLibraryAnswersASitChallengeWithTheSimAndReturnsTheToken() {
        val bodies = mutableListOf<String>()
        val challenge = eapChallenge(7)
        // Port 0 lets the system pick a free port, which is read back below to build the SIT URL.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/sit") { exchange ->
                val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
                bodies += body
                // The first request gets response code 1003 with an AKA challenge carrying
                // identifier 7; every later one gets 1000 with the token and service instance, so
                // a correct client sends exactly two requests.
                val answer = if (bodies.size == 1)
                    """[{"message-id":1,"response-code":1003,"aka-challenge":"${Base64.encodeToString(challenge, Base64.NO_WRAP)}"}]"""
                else
                    """[{"message-id":1,"response-code":1000},{"message-id":2,"response-code":1000,
                       "instance-token":{"service-instance-token":"sit-token","expiration-time":"2030-01-01"},
                       "service-instance":{"service-name":"svc","service-instance-id":"inst-1"}}]"""
                val bytes = answer.toByteArray()
                // The body length is sent up front, so the client reads exactly these bytes.
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            start()
        }
        val intent = Intent("com.valsaro.tmoid.helperlib.IHelperLibrary").setPackage(app.packageName)
        // Confirms the manifest maps this action to HelperLibraryService, as a bind from another
        // app would resolve it.
        assertEquals(HelperLibraryService::class.java.name, app.packageManager.resolveService(intent, 0)!!.serviceInfo.name)
        val service = Robolectric.buildService(HelperLibraryService::class.java, intent).create().get()
        (service.binder as HelperLibraryImpl).stateHolder.configuration.setSIT_SES_URL("http://127.0.0.1:${server!!.address.port}/sit")
        val library = IHelperLibrary.Stub.asInterface(service.onBind(intent))

        val response = library.requestSit(SitAPIRequest("svc", "fp", null))

        assertFalse(response.hasErrors())
        assertEquals("sit-token", response.token)
        assertEquals("inst-1", response.serviceInstanceId)
        assertEquals(2, bodies.size)
        // The second send carries the EAP answer; without a card (no APDU here) it is an AKA reject.
        val auth = JSONArray(bodies[1]).let { if (it.get(0) is String) org.json.JSONObject(it.getString(0)) else it.getJSONObject(0) }
        val eap = Base64.decode(auth.getString("aka-challenge-rsp"), Base64.NO_WRAP)
        // Byte 0 is the EAP code, 2 for a response; byte 1 must echo the request's identifier 7;
        // byte 5 is the AKA subtype.
        assertEquals(2, eap[0].toInt())
        assertEquals(7, eap[1].toInt())
        assertEquals(EapAkaChallenge.SUBTYPE_AUTHENTICATION_REJECT, eap[5].toInt())
    }

    @Test
    fun aSitRequestWithoutAReachableServerComesBackAsAnErrorNotAnException() {
        val service = Robolectric.buildService(HelperLibraryService::class.java).create().get()
        (service.binder as HelperLibraryImpl).stateHolder.configuration.setSIT_SES_URL("http://127.0.0.1:9/sit")
        val response = service.binder.requestSit(SitAPIRequest("svc", "fp", null))
        assertTrue(response.hasErrors())
        assertNull(response.token)
    }

    @Test
    fun thePrfMatchesTheFips186Example() {
        // A 40-byte PRF output from a 20-byte key is compared against a fixed expected vector.
        val out = EapAkaChallenge.prf(hex("bd029bbe7f51960bcf9edb2b61f06f0feb5a38b6"), 40)
        assertArrayEquals(hex("2070b3223dba372fde1c0ffc7b2e3b498b2606143c6c18bacb0f6c55babb13788e20d737a3275116"), out)
    }

    @Test
    fun theCardsAnswerBecomesAtResWithAMacUnderKAut() {
        val res = hex("0102030405060708")
        val ck = ByteArray(16) { 0x11 }
        val ik = ByteArray(16) { 0x22 }
        // A DB-tagged answer in which RES (8 bytes), CK and IK (16 bytes each, length byte 10 hex)
        // are each preceded by their length, followed by a trailing 8-byte field.
        val card = IccAkaAuthResponse.build("DB08" + hexOf(res) + "10" + hexOf(ck) + "10" + hexOf(ik) + "08" + "00".repeat(8))
        val packet = EapAkaChallenge(eapChallenge(9)).buildResponse("0310260@realm", card)

        assertEquals(2, packet[0].toInt())
        assertEquals(9, packet[1].toInt())
        // Bytes 2 and 3 hold the packet length big-endian; it must equal the array size.
        assertEquals(packet.size, ((packet[2].toInt() and 0xff) shl 8) or (packet[3].toInt() and 0xff))
        assertEquals(3, packet[8].toInt()) // AT_RES
        // AT_RES has its type at 8, length at 9, the RES length in bits at 10–11 and RES itself at
        // 12–19; 64 bits matches the 8-byte RES.
        assertEquals(64, ((packet[10].toInt() and 0xff) shl 8) or (packet[11].toInt() and 0xff)) // RES length in bits
        assertArrayEquals(res, packet.copyOfRange(12, 20))
        // AT_MAC follows the 12-byte AT_RES: type at 20, then length and two reserved bytes, then
        // the 16-byte MAC at 24–39.
        val macAt = 20
        assertEquals(0x0b, packet[macAt].toInt()) // AT_MAC
        val mac = packet.copyOfRange(macAt + 4, macAt + 20)
        // The MAC is checked as a receiver would: HMAC-SHA1 under K_aut over the whole packet with
        // the MAC field zeroed, truncated to 16 bytes.
        val zeroed = packet.copyOf().also { java.util.Arrays.fill(it, macAt + 4, macAt + 20, 0) }
        val kAut = EapAkaChallenge.deriveKAut("0310260@realm", ik, ck)
        val hmac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(kAut, "HmacSHA1")) }.doFinal(zeroed)
        assertArrayEquals(hmac.copyOf(16), mac)
        // K_aut is the second 16 bytes of the PRF over MK = SHA1(identity | IK | CK).
        val mk = MessageDigest.getInstance("SHA-1").run { update("0310260@realm".toByteArray()); update(ik); update(ck); digest() }
        assertArrayEquals(EapAkaChallenge.prf(mk, 32).copyOfRange(16, 32), kAut)
    }

    @Test
    fun aSyncFailureIsAnsweredWithAuts() {
        val auts = ByteArray(14) { (it + 1).toByte() }
        // A DC tag with length 0E hex (14) carries only AUTS, so the reply becomes a
        // synchronization failure instead of a challenge response.
        val packet = EapAkaChallenge(eapChallenge(3)).buildResponse("id", IccAkaAuthResponse.build("DC0E" + hexOf(auts)))
        assertEquals(EapAkaChallenge.SUBTYPE_SYNCHRONIZATION_FAILURE, packet[5].toInt())
        // AT_AUTS has its type at 8, length at 9 and its 14 bytes directly at 10–23, with no
        // bit-length field.
        assertEquals(4, packet[8].toInt()) // AT_AUTS
        assertArrayEquals(auts, packet.copyOfRange(10, 24))
    }

    @Test(expected = IllegalArgumentException::class)
    fun aRequestThatIsNoAkaChallengeIsRefused() {
        // Byte 5 is the AKA subtype; changing it from 1 to 5 makes the packet something other than
        // a challenge, which the constructor must reject.
        EapAkaChallenge(eapChallenge(1).also { it[5] = 5 })
    }

    /** EAP-Request/AKA-Challenge (RFC 4187): header, AT_RAND, AT_AUTN. */
    private fun eapChallenge(id: Int): ByteArray {
        // 48 bytes: an 8-byte header (code 1 for a request, identifier, 16-bit length 48, type,
        // subtype 1, two reserved bytes), then AT_RAND at 8 and AT_AUTN at 28, each 20 bytes with
        // a length field of 5 counted in 4-byte units.
        val packet = ByteArray(48)
        packet[0] = 1; packet[1] = id.toByte(); packet[3] = 48; packet[4] = 0x17; packet[5] = 1
        packet[8] = 1; packet[9] = 5
        for (i in 0 until 16) packet[12 + i] = (0xA0 + i).toByte()
        packet[28] = 2; packet[29] = 5
        for (i in 0 until 16) packet[32 + i] = (0x50 + i).toByte()
        return packet
    }

    /**
     * Reads two hex digits per byte, in either case, and drops a trailing odd digit; "0aFF" gives
     * 0x0a, 0xff.
     */
    private fun hex(s: String) = ByteArray(s.length / 2) { s.substring(2 * it, 2 * it + 2).toInt(16).toByte() }
    /**
     * Each byte becomes two lowercase digits of its unsigned value, so -1 gives "ff" and 1 gives
     * "01".
     */
    private fun hexOf(b: ByteArray) = b.joinToString("") { "%02x".format(it) }
}
