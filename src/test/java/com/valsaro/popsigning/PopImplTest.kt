/*
 * Checks the proof-of-possession tokens PopImpl signs. Each test signs a request with a fresh RSA
 * key, verifies the RS256 signature with the public half, and then compares the claims. The ehts
 * claim names what was covered, in order. The edts claim is the SHA-256 hex of those values joined
 * with nothing between them.
 */
package com.valsaro.popsigning

import android.app.Application
import android.provider.Settings
import android.util.Base64
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.Signature

// A plain Application provides the SDK's context.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PopImplTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Fresh 2048-bit key pair: the private half signs and the public half verifies.
     */
    private val keys: KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()

    @Before
    fun systemTimeIsTrusted() {
        // Automatic date and time on: the PoP's iat comes from the system clock, no time server.
        AsdkContextProvider.initializeContextIfNeeded(app)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
    }

    /**
     * Base64url without padding, as JWT parts are encoded.
     */
    private fun decode(part: String) = String(Base64.decode(part, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP))
    /**
     * Lowercase hex, two digits per byte, the form edts is compared in.
     */
    private fun sha256Hex(s: String) = MessageDigest.getInstance("SHA-256").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun verified(jwt: String): JSONObject {
        // Destructuring needs at least three dot-separated parts; the signature covers the header
        // and body exactly as encoded.
        val (header, body, sig) = jwt.split(".")
        val verifier = Signature.getInstance("SHA256withRSA").apply {
            initVerify(keys.public)
            update("$header.$body".toByteArray())
        }
        assertTrue("signature", verifier.verify(Base64.decode(sig, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)))
        assertEquals("RS256", JSONObject(decode(header)).getString("alg"))
        return JSONObject(decode(body))
    }

    @Test
    fun aGetIsSignedOverItsHeadersAndQuery() {
        // linkedMapOf keeps h1 before h2, the order in which the ehts and edts values are checked.
        val claims = verified(
            PopImpl(120).signGetWithPop("http://localhost/x?a=1", linkedMapOf("h1" to "v1", "h2" to "v2"), app, keys.private),
        )
        assertEquals("h1;h2;query", claims.getString("ehts"))
        // The header values in order, then the query string without its question mark.
        assertEquals(sha256Hex("v1v2a=1"), claims.getString("edts"))
        // exp lies the constructor's 120 seconds after iat; both are in seconds.
        assertEquals(120, claims.getLong("exp") - claims.getLong("iat"))
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - claims.getLong("iat")) < 60)
    }

    @Test
    fun aPostIsSignedOverItsBodyWithBackslashesStripped() {
        // The raw string holds two backslashes between b and c; the signed body drops both, giving
        // {"a":"bc"}.
        val claims = verified(PopImpl(60).signPostWithPop(linkedMapOf("h1" to "v1"), """{"a":"b\\c"}""", app, keys.private))
        assertEquals("h1;body", claims.getString("ehts"))
        assertEquals(sha256Hex("""v1{"a":"bc"}"""), claims.getString("edts"))
    }
}
