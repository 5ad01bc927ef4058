package com.valsaro.giffen

import android.Manifest
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import com.sun.net.httpserver.HttpServer
import com.valsaro.giffen.data.giffen.DPSApiService
import com.valsaro.giffen.data.paymentinfo.PaymentInfoRepository
import com.valsaro.giffen.di.GiffenKoinContext
import com.valsaro.giffen.environment.BaseEnvironment
import com.valsaro.payment.capture.guestpay.ui.GuestCardPayFragment
import com.valsaro.pr.network.service.APIServiceFactory
import com.valsaro.testing.click
import com.valsaro.testing.settle
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.texts
import java.math.BigInteger
import java.net.InetSocketAddress
import java.security.KeyPairGenerator
import java.security.interfaces.RSAPublicKey
import java.security.spec.MGF1ParameterSpec
import java.util.Base64
import java.util.Collections
import javax.crypto.Cipher
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.annotation.Config

// giffen's switching payment step: a card entered on the payment SDK's card screen gets its nonce
// from the DPS nonce service, is saved as the payment method, and AutoPay details follow; the hub
// then counts the payment step as done.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiffenSwitchingCardSavedTest {
    @After
    fun tearDown() = stopAppKoin()

    @Test
    fun aCardEnteredIsSavedWithItsDpsNonceAndAutoPayDetailsFollow() = PaymentDabServer().use { server ->
        CardServer().use { card ->
            BaseEnvironment.datFromBase = jwt("""{"iss":"dat","iat":1,"exp":${System.currentTimeMillis() / 1000 + 86_400},"device":{"cnf":"device-key-1"}}""")
            BaseEnvironment.tokensBaseUrl = card.baseUrl
            BaseEnvironment.braavosUrl = card.baseUrl
            val activity = toTheAutoPayLanding(server)
            // giffen's DPS service, built as its definition builds it, but on the local server
            GiffenKoinContext.giffenKoinApp.koin.loadModules(listOf(module {
                single<DPSApiService> { get<APIServiceFactory>(named("noDAT")).create(card.baseUrl, DPSApiService::class.java, false, false) }
            }), allowOverride = true)
            activity.click("Set up AutoPay")
            settle(30_000) { activity.texts().contains("Credit card") }
            activity.click("Credit card")
            settle(30_000) { activity.supportFragmentManager.findFragmentByTag("GuestCardPayFragmentTag") is GuestCardPayFragment }

            // a phone on a network: the payment SDK sends nothing without one
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
            // its requests are signed with the device time, which is taken only when automatic
            Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
            Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
            val network = app.getSystemService(ConnectivityManager::class.java)
            shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance()
                .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
            val capture = activity.supportFragmentManager.findFragmentByTag("GuestCardPayFragmentTag") as GuestCardPayFragment
            val form = capture.getBinding().cardInformation
            form.name.setText("Ada Lovelace")
            form.editTextCardNumber.setText("4111 1111 1111 1111")
            form.expiry.setText("12/39")
            form.cvv.setText("123")
            form.zipCode.setText("62701")
            capture.getBinding().buttons.buttonMagenta.performClick()
            settle(30_000) { "**** **** **** 1111" in activity.texts() }

            // the card's encrypted number went to the DPS nonce service, and the card is saved with
            // the nonce it gave; AutoPay details (the AutoPay choice sent to the cart) lead on to the
            // payment summary, which shows the saved card
            assertEquals("4111111111111111", card.dpsCardNumbers.single())
            val saved = GiffenKoinContext.giffenKoinApp.koin.get<PaymentInfoRepository>().getPaymentMethods!!
            assertEquals("dps-nonce-1111", saved.paymentNonce)
            assertEquals("1111", saved.paymentCardInfo.last4CardNumber)
            assertTrue(server.dab.requests.toString(), "POST /v1/cart/cart-1/auto-pay" in server.dab.requests)
            assertTrue(activity.texts().toString(), "Saved payment method" in activity.texts())

            // on through the PIN page to the hub, where the payment step is done: its button is gone
            activity.click("Confirm and set up PIN")
            settle(30_000) { activity.texts().contains("Create pin primary button") }
            activity.typeInto("Enter pin hint text", "123456")
            activity.typeInto("Confirm pin text", "123456")
            activity.click("Create pin primary button")
            settle(30_000) { activity.texts().contains("Security pin card title") }
            assertTrue(activity.texts().toString(), "Security pin card title" in activity.texts())
            assertFalse(activity.texts().toString(), "Primary button add payment text" in activity.texts())
        }
    }
}

private fun jwt(payload: String): String {
    val b64 = Base64.getUrlEncoder().withoutPadding()
    return b64.encodeToString("""{"alg":"RS256","typ":"JWT","kid":"k1"}""".toByteArray()) + "." +
        b64.encodeToString(payload.toByteArray()) + "." + b64.encodeToString("signature".toByteArray())
}

/**
 * A local Apigee token service, payment SDK server and DPS nonce service: a token request gets an
 * id token; the SDK's un-auth routes give an RSA key, the type of a card whose number starts with
 * 4, and a nonce for the card they decrypt; the DPS nonce request gets a nonce for the card number
 * it carries (decrypted into [dpsCardNumbers]). Any other request gets 404.
 */
internal class CardServer : AutoCloseable {
    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    val dpsCardNumbers: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val key = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    private fun decrypt(hex: String) = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding").run {
        init(Cipher.DECRYPT_MODE, key.private, OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT))
        doFinal(hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()).decodeToString()
    }
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            requests += "${ex.requestMethod} ${ex.requestURI.path}"
            val sent = ex.requestBody.readBytes().decodeToString()
            val answer: String? = when ("${ex.requestMethod} ${ex.requestURI.path}") {
                "POST /oauth2/v6/tokens" -> {
                    val id = jwt("""{"iss":"$baseUrl","iat":1,"exp":${System.currentTimeMillis() / 1000 + 3600}}""")
                    """{"id_token":"$id","access_token":"access-1","expires_in":3600,"token_type":"Bearer","resource":"r","refresh_token":"","scope":"s"}"""
                }
                "GET /un-auth/public-key" -> {
                    val rsa = key.public as RSAPublicKey
                    fun url(n: BigInteger) = Base64.getUrlEncoder().withoutPadding().encodeToString(n.toByteArray().dropWhile { it == 0.toByte() }.toByteArray())
                    JSONObject().put("publicKey", JSONObject().put("n", url(rsa.modulus)).put("e", url(rsa.publicExponent)).put("kty", "RSA")).toString()
                }
                "POST /un-auth/card-type-validation" -> if (!JSONObject(sent).getString("bin").startsWith("4")) null else
                    JSONObject().put("status", "Supported").put("cardType", "VISA").put("category", "Credit").put("paymentMethodCode", "VI")
                        .put("securityCodeLength", "3").put("countryCode", "US").put("cardLength", JSONObject().put("minLength", "16").put("maxLength", "16")).toString()
                "POST /un-auth/nonce-token" -> {
                    val card = JSONObject(sent).getJSONObject("payment").getJSONObject("paymentInstrument").getJSONObject("paymentCard")
                    val number = decrypt(card.getString("cardNumber"))
                    JSONObject().put("paymentInstrument", JSONObject().put("paymentCard", JSONObject()
                        .put("cardHolderName", card.getString("cardHolderName")).put("pKitNonce", "sdk-nonce-" + number.takeLast(4))
                        .put("expirationMonthYear", card.getString("expirationMonthYear")).put("cardHolderAddress", card.getJSONObject("cardHolderAddress"))
                        .put("last4CardNumber", number.takeLast(4)))).toString()
                }
                "POST /paymentkitnonce/v3/nonceToken" -> {
                    val card = JSONObject(sent).getJSONObject("payment").getJSONObject("paymentInstrument").getJSONObject("paymentCard")
                    val number = decrypt(card.getString("cardNumber")).also { dpsCardNumbers += it }
                    JSONObject().put("paymentInstrument", JSONObject().put("paymentCard", JSONObject().put("cardNumber", JSONObject.NULL)
                        .put("expirationMonthYear", card.getString("expirationMonthYear")).put("typeCode", card.getString("typeCode"))
                        .put("pKitNonce", "dps-nonce-" + number.takeLast(4)).put("last4CardNumber", number.takeLast(4)))).toString()
                }
                else -> null
            }
            if (answer == null) {
                ex.sendResponseHeaders(404, -1); ex.close()
            } else {
                val bytes = answer.toByteArray()
                ex.responseHeaders.add("Content-Type", "application/json")
                ex.sendResponseHeaders(200, bytes.size.toLong()); ex.responseBody.use { it.write(bytes) }
            }
        }
        start()
    }
    val baseUrl: String = "http://127.0.0.1:${server.address.port}/"
    override fun close() = server.stop(0)
}
