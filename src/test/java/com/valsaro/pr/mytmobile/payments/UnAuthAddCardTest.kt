/*
 * Walks UnAuthActivity from the carrier selection to its pay screen, then through the payment
 * method row into the payment SDK's GuestCardPayFragment and back. One local HttpServer serves
 * every network call. setUp runs in this order: Koin and the app instance, then
 * installAndroidKeyStore, then startServer, which points the environment SDK's two DAT routes and
 * UnAuthPaymentConfig at that server. The server answers DAT registration and token, customer
 * validation and three card routes. cardAnswer logs the card calls into cardRequests and decrypts
 * the card number with cardKey, so the last four digits it returns match what was typed. tearDown
 * stops the server and undoes the shared static state.
 */
package com.valsaro.pr.mytmobile.payments

import android.Manifest
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.sun.net.httpserver.HttpServer
import com.valsaro.datarepository.dat.DatRepository
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.payment.capture.guestpay.ui.GuestCardPayFragment
import com.valsaro.payment.capture.io.PaymentCaptureConfig
import com.valsaro.popsigning.CryptoUtils
import com.valsaro.pr.analyticssdk.sdk.activationid.ActivationId
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.payments.unauth.config.Services
import com.valsaro.pr.mytmobile.payments.unauth.config.UnAuthPaymentConfig
import com.valsaro.pr.mytmobile.payments.unauth.config.UnAuthPaymentModel
import com.valsaro.pr.mytmobile.payments.unauth.ui.UnAuthActivity
import com.valsaro.pr.mytmobile.payments.unauth.ui.UnAuthSelectionFragment
import com.valsaro.pr.mytmobile.payments.unauth.ui.UnAuthTMOMainFragment
import com.valsaro.pr.mytmobile.payments.unauth.ui.UnAuthTMOPayFragment
import com.valsaro.pr.mytmobile.preferences.shared.DebugSettingsPreferences
import com.valsaro.testing.AndroidKeyStoreStandIn
import com.valsaro.testing.installAndroidKeyStore
import com.valsaro.testing.releaseTmoApp
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.useAsTmoApp
import com.valsaro.testing.waitFor
import java.net.InetSocketAddress
import java.security.KeyPairGenerator
import java.security.Security
import java.time.Duration
import java.util.Collections
import java.util.UUID
import java.security.interfaces.RSAPublicKey
import java.security.spec.MGF1ParameterSpec
import javax.crypto.Cipher
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import javax.crypto.interfaces.DHPublicKey
import javax.crypto.spec.DHParameterSpec
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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

// The older guest pay's pay screen (UnAuthActivity) asked for a card: with the device's DAT (as
// the app's DatRepository fetches it from the DAT service) the payment method row opens the
// payment SDK's card screen, set up with the older flow's own payment server (UnAuthPaymentConfig);
// the card it takes comes back to the pay screen as the added card. The DAT service and the payment
// server are one local server, which decrypts the card number with its key to answer for the card.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UnAuthAddCardTest {
    /**
     * The server is created in startServer and read by baseUrl, so baseUrl throws if it is used
     * before setUp.
     */
    private lateinit var server: HttpServer
    /**
     * The list is synchronized because the server thread appends to it while the test thread reads
     * it.
     */
    private val cardRequests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh 2048-bit RSA pair. The
     * public half is served from /v1/un-auth/public-key, and the private half decrypts the card
     * number in cardAnswer.
     */
    private val cardKey = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()

    @Before
    fun setUp() {
        startAppKoin()
        useAsTmoApp(RuntimeEnvironment.getApplication())
        installAndroidKeyStore()
        startServer()
    }

    @After
    fun tearDown() {
        server.stop(0)
        UnAuthPaymentConfig.cachedModel = null
        releaseTmoApp()
        stopAppKoin()
        // Security providers are process-wide, so the provider under this name is removed to keep
        // it from later tests.
        Security.removeProvider(AndroidKeyStoreStandIn.NAME)
    }

    @Test
    fun thePaymentMethodRowOpensTheCardScreenOnTheFlowsOwnServerWhoseCardComesBackAsTheAddedCard() {
        // This blocks until the DatRepository flow gives its first value, which is fetched from
        // the DAT routes that startServer wrote. The pay screen then has a DAT when the payment
        // row is tapped.
        runBlocking { GlobalContext.get().get<DatRepository>().getDatFlow().first() }
        val activity = Robolectric.buildActivity(UnAuthActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor { host.childFragmentManager.primaryNavigationFragment is UnAuthSelectionFragment }
        activity.findViewById<View>(R.id.button_tmobile).performClick()
        waitFor { host.childFragmentManager.primaryNavigationFragment is UnAuthTMOMainFragment }
        // The captcha token is set straight on the shared view model, and the validate-customer
        // route checks for it.
        activity.getViewModel().captchaToken = "solved-captcha"
        activity.findViewById<EditText>(R.id.edit_msisdn).setText("5551234567")
        activity.findViewById<EditText>(R.id.edit_re_msisdn).setText("5551234567")
        // The wait lets the continue button's one-second tap window pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.button_continue).performClick()
        waitFor(30_000) { host.childFragmentManager.primaryNavigationFragment is UnAuthTMOPayFragment }

        // Tapping the payment method row hands over to the SDK's card screen inside the same nav
        // host.
        activity.findViewById<View>(R.id.payment_method_layout).performClick()
        waitFor { host.childFragmentManager.primaryNavigationFragment is GuestCardPayFragment }
        // The SDK's setup is read back from the fragment's arguments under
        // PaymentCaptureConfig.argumentKey.
        val config = host.childFragmentManager.primaryNavigationFragment!!.requireArguments()
            .getParcelable<PaymentCaptureConfig>(PaymentCaptureConfig.argumentKey)!!
        // the SDK's server is the older flow's base URL, and it carries the device's DAT
        assertEquals("$baseUrl/", config.endpoint)
        assertTrue(config.datToken.isNotEmpty())
        assertEquals(activity.getString(R.string.guest_pay_by_card), activity.findViewById<TextView>(R.id.title).text.toString())

        // the card entered goes to the payment server (its key, its type, its nonce), and comes
        // back to the pay screen as the added card
        val capture = host.childFragmentManager.primaryNavigationFragment as GuestCardPayFragment
        // The fields are filled through the fragment's binding, as a user would type them.
        val card = capture.getBinding().cardInformation
        card.name.setText("Pat Doe")
        // The number starts with 4, the only prefix the card-type route accepts, and its last four
        // digits, 1111, come back as ****1111.
        card.editTextCardNumber.setText("4111 1111 1111 1111")
        card.expiry.setText("12/39")
        card.cvv.setText("123")
        card.zipCode.setText("98006")
        // The magenta button submits the form. That starts the key, card-type and nonce calls.
        capture.getBinding().buttons.buttonMagenta.performClick()
        waitFor(30_000) { host.childFragmentManager.primaryNavigationFragment is UnAuthTMOPayFragment }
        // The card calls must come in this order: key, card type, then nonce. DAT and validation
        // calls never reach cardAnswer, so they are not in this list.
        assertEquals(listOf("GET /v1/un-auth/public-key", "POST /v1/un-auth/card-type-validation", "POST /v1/un-auth/nonce-token"), cardRequests.toList())
        // The masked number reaches the pay screen after the navigation back, so the test waits
        // for it.
        waitFor { activity.findViewById<TextView>(R.id.payment_method).text.toString() == "****1111" }
        assertEquals(activity.getString(R.string.guest_pay_bill_added_card_title), activity.findViewById<TextView>(R.id.add_card_title).text.toString())
        // cardPresent on the shared view model shows that the added card is held for the payment.
        assertTrue(activity.getViewModel().cardPresent)
    }

    private val baseUrl get() = "http://127.0.0.1:${server.address.port}/v1"

    private fun startServer() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        // the DAT request is signed with the device time, which the sign-in SDK takes only when automatic
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        // A new random activation id is set on the ActivationId singleton before any DAT call
        // runs.
        ActivationId.getInstance().activationUuid = UUID.randomUUID()
        // Granting the permission and adding the INTERNET capability make the shadow
        // ConnectivityManager report the device as online.
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // This is the server's DH key pair over the group parameters in CryptoUtils. Only its
        // public value y is sent, as DAT_PK.
        val serverKey = KeyPairGenerator.getInstance("DH").apply {
            initialize(DHParameterSpec(CryptoUtils.MODP_GROUP14_P, CryptoUtils.MODP_GROUP14_G))
        }.generateKeyPair().public as DHPublicKey
        // BigInteger.toByteArray adds a leading zero byte when the top bit is set, giving for
        // example 00 C3 … for a value starting with C3. dropWhile removes it, so DAT_PK is the
        // unsigned big-endian value in standard Base64.
        val datPk = Base64.encodeToString(serverKey.y.toByteArray().dropWhile { it == 0.toByte() }.toByteArray(), Base64.NO_WRAP)
        // Seconds since the epoch, which is the unit of the iat and exp claims below.
        val now = System.currentTimeMillis() / 1000
        // The token has three dot-separated parts: a header with alg none, a payload valid from
        // now for 3600 seconds, and a fixed third segment. The first two are encoded with b64.
        val dat = b64("{\"alg\":\"none\"}") + "." + b64("{\"iat\":$now,\"exp\":${now + 3600}}") + ".c2ln"

        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val body = ex.requestBody.readBytes().decodeToString()
                // The DAT and validation paths are matched here. Every other path goes to
                // cardAnswer, and a null answer from any branch becomes a 404.
                val answer = when (ex.requestURI.path) {
                    "/api/dat/init/reg" -> JSONObject().put("DAT_PK", datPk).toString()
                    "/api/dat/token" -> JSONObject().put("Device_Details", dat).toString()
                    "/v1/un-auth/validate-customer" -> if ("\"tokenRecaptchaResponse\":\"solved-captcha\"" in body)
                        """{"isRecaptchaValid":true,"status":"supported","accountNumber":"123456789","supported":{"url":"guest_pay"}}""" else null
                    else -> cardAnswer(ex.requestMethod, ex.requestURI.path, body)
                }?.toByteArray()
                // A 404 with length -1 has no body, so the exchange is closed here explicitly.
                if (answer == null) {
                    ex.sendResponseHeaders(404, -1); ex.close()
                } else {
                    ex.responseHeaders.add("Content-Type", "application/json")
                    // The exact byte length is given, so no chunking is used. Closing the response
                    // stream through use ends the exchange.
                    ex.sendResponseHeaders(200, answer.size.toLong()); ex.responseBody.use { it.write(answer) }
                }
            }
            start()
        }
        // The root URL with a trailing slash, to which the route suffixes below are appended.
        val local = "http://127.0.0.1:${server.address.port}/"
        val environment = DebugSettingsPreferences().brassEnvironment.name
        EnvironmentSdkImpl.getEnvironmentConfig(environment, "API_DAT_TOKEN")
        listOf("API_DAT_INIT_REG" to "api/dat/init/reg", "API_DAT_TOKEN" to "api/dat/token").forEach { (key, route) ->
            EnvironmentSdkImpl.envPrefs.writeString("${EnvironmentSdkImpl.PREFERENCE_SUFFIX}_${environment}_$key", local + route)
        }
        // the flow's "unauth_payment" configuration names the local server
        UnAuthPaymentConfig.cachedModel = UnAuthPaymentModel(services = Services(baseUrl,
            "/un-auth/validate-customer", "/un-auth/payment-process"))
    }

    /** The payment server's card routes: its RSA key, the type of the card it decrypts, and a nonce for it. */
    private fun cardAnswer(method: String, path: String, body: String): String? {
        // Paths outside /v1/ return null, which the handler turns into a 404.
        if (!path.startsWith("/v1/")) return null
        // The call is logged before the route is matched, so an unknown /v1/ path is recorded too
        // and breaks the exact-list assertion.
        cardRequests += "$method $path"
        // The card number arrives as hex RSA-OAEP ciphertext. The OAEP parameters, SHA-256 for
        // both the digest and MGF1, must match the sender's, or the decryption fails.
        fun decrypt(hex: String) = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding").run {
            init(Cipher.DECRYPT_MODE, cardKey.private, OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT))
            // Each pair of hex characters becomes one byte. For example, "ff" is 255, which
            // becomes -1 as a signed Byte.
            doFinal(hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()).decodeToString()
        }
        // The card-type route accepts only a bin starting with 4. It answers VISA with a 16-digit
        // length and a 3-digit security code, and any other bin gets null, which becomes a 404.
        return when (path) {
            "/v1/un-auth/public-key" -> {
                val key = cardKey.public as RSAPublicKey
                // The modulus of a 2048-bit key has its top bit set, so toByteArray gives 257
                // bytes with a leading zero. Removing it leaves the 256 bytes, which are then
                // Base64url-encoded without padding.
                fun url(n: java.math.BigInteger) = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(n.toByteArray().dropWhile { it == 0.toByte() }.toByteArray())
                JSONObject().put("publicKey", JSONObject().put("n", url(key.modulus)).put("e", url(key.publicExponent)).put("kty", "RSA")).toString()
            }
            "/v1/un-auth/card-type-validation" -> {
                // the card's type from its first digits
                if (!JSONObject(body).getString("bin").startsWith("4")) null else JSONObject().put("status", "Supported").put("cardType", "VISA").put("category", "Credit")
                    .put("paymentMethodCode", "VI").put("securityCodeLength", "3").put("countryCode", "US")
                    .put("cardLength", JSONObject().put("minLength", "16").put("maxLength", "16")).toString()
            }
            "/v1/un-auth/nonce-token" -> {
                // The nonce request carries the encrypted number together with the name, expiry
                // and address, and those three are echoed back unchanged.
                val sent = JSONObject(body).getJSONObject("payment").getJSONObject("paymentInstrument").getJSONObject("paymentCard")
                // Both pKitNonce and last4CardNumber come from the last four characters of the
                // decrypted number. For 4111 1111 1111 1111 these give nonce-1111 and 1111.
                val number = decrypt(sent.getString("cardNumber"))
                JSONObject().put("paymentInstrument", JSONObject().put("paymentCard", JSONObject()
                    .put("cardHolderName", sent.getString("cardHolderName")).put("pKitNonce", "nonce-" + number.takeLast(4))
                    .put("expirationMonthYear", sent.getString("expirationMonthYear")).put("cardHolderAddress", sent.getJSONObject("cardHolderAddress"))
                    .put("last4CardNumber", number.takeLast(4)))).toString()
            }
            else -> null
        }
    }

    /**
     * URL-safe alphabet, with no line breaks and no trailing padding.
     */
    private fun b64(text: String) = Base64.encodeToString(text.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
}
