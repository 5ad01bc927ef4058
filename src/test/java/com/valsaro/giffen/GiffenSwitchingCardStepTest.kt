package com.valsaro.giffen

import android.app.Application
import com.sun.net.httpserver.HttpServer
import com.valsaro.giffen.environment.BaseEnvironment
import com.valsaro.payment.capture.guestpay.ui.GuestCardPayFragment
import com.valsaro.testing.click
import com.valsaro.testing.settle
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.texts
import java.net.InetSocketAddress
import java.util.Base64
import java.util.Collections
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// giffen's card step: a card chosen on the switching payment method page opens the payment SDK's
// card screen, configured with an Apigee token that the token service gives for the DAT's key.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenSwitchingCardStepTest {
    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun aChosenCardOpensThePaymentSdksCardScreenWithATokenForTheDatsKey() = PaymentDabServer().use { server ->
        TokenServer().use { tokens ->
            // the app's DAT (handed to giffen with its environment) and giffen's token host
            BaseEnvironment.datFromBase = jwt("""{"iss":"dat","iat":1,"exp":${System.currentTimeMillis() / 1000 + 86_400},"device":{"cnf":"device-key-1"}}""")
            BaseEnvironment.tokensBaseUrl = tokens.baseUrl
            val activity = toTheAutoPayLanding(server)
            activity.click("Set up AutoPay")
            settle(30_000) { activity.texts().contains("Credit card") }
            activity.click("Credit card")

            settle(30_000) { activity.supportFragmentManager.findFragmentByTag("GuestCardPayFragmentTag") != null }
            val card = activity.supportFragmentManager.findFragmentByTag("GuestCardPayFragmentTag")
            assertTrue(card.toString(), card is GuestCardPayFragment)
            // the token asked for the giffen client with the DAT's device key
            assertEquals(listOf("POST /oauth2/v6/tokens"), tokens.requests.filter { it.startsWith("POST") })
            assertEquals("device-key-1", tokens.bodies.single()["cnf"]!!.jsonPrimitive.content)
            assertEquals(BaseEnvironment.apiKeyFlow.value, tokens.bodies.single()["client_id"]!!.jsonPrimitive.content)
        }
    }
}

private fun jwt(payload: String): String {
    val b64 = Base64.getUrlEncoder().withoutPadding()
    return b64.encodeToString("""{"alg":"RS256","typ":"JWT","kid":"k1"}""".toByteArray()) + "." +
        b64.encodeToString(payload.toByteArray()) + "." + b64.encodeToString("signature".toByteArray())
}

/**
 * A local Apigee token service: a token request gets an id token issued by this server; it has
 * no OpenID configuration (404), so the token is taken without its signature checked.
 */
private class TokenServer : AutoCloseable {
    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    val bodies: MutableList<JsonObject> = Collections.synchronizedList(mutableListOf())
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            requests += "${ex.requestMethod} ${ex.requestURI.path}"
            val sent = ex.requestBody.readBytes().decodeToString()
            if (ex.requestMethod == "POST" && ex.requestURI.path == "/oauth2/v6/tokens") {
                bodies += Json.parseToJsonElement(sent).jsonObject
                val id = jwt("""{"iss":"$baseUrl","iat":1,"exp":${System.currentTimeMillis() / 1000 + 3600}}""")
                val body = """{"id_token":"$id","access_token":"access-1","expires_in":3600,"token_type":"Bearer","resource":"r","refresh_token":"","scope":"s"}""".toByteArray()
                ex.responseHeaders.add("Content-Type", "application/json")
                ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
            } else {
                ex.sendResponseHeaders(404, -1); ex.close()
            }
        }
        start()
    }
    val baseUrl: String = "http://127.0.0.1:${server.address.port}/"
    override fun close() = server.stop(0)
}
