/*
 * Runs the guest (unauthenticated) card payment flow under Robolectric with a single local HTTP
 * server. That server plays three parts: it registers the device and issues its DAT, it exchanges
 * the DAT's device key for tokens, and it serves the payment routes. setUp must start Koin before
 * startServer, because startServer reads the config and the DataStore from GlobalContext.
 * startServer then points the environment SDK's DAT routes and the unauth braavos and apigee hosts
 * at the server. payWithCard drives the account, pay bill and card screens up to the submit tap.
 * paymentAnswer and cardAnswer compute the payment routes' answers from the RSA key and card limit
 * that each test instance holds.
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
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.sun.net.httpserver.HttpServer
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.Features.FeatureFlagName
import com.valsaro.datarepository.dat.DatRepository
import com.valsaro.datarepository.datastore.DataStore
import com.valsaro.datarepository.datastore.LifeTime
import com.valsaro.datarepository.network.ApiUrlManager
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.payment.capture.guestpay.ui.GuestCardPayFragment
import com.valsaro.popsigning.CryptoUtils
import com.valsaro.popsigning.RsaKeyPairHelper
import com.valsaro.pr.analyticssdk.sdk.activationid.ActivationId
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.payments.guestpay.ui.GuestPayActivity
import com.valsaro.pr.mytmobile.payments.guestpay.ui.GuestPayTMOAccountFragment
import com.valsaro.pr.mytmobile.payments.guestpay.ui.GuestPayTMOFailureFragment
import com.valsaro.pr.mytmobile.payments.guestpay.ui.GuestPayTMOPayBillFragment
import com.valsaro.pr.mytmobile.payments.guestpay.ui.GuestPayTMOSuccessFragment
import com.valsaro.pr.mytmobile.preferences.shared.DebugSettingsPreferences
import com.valsaro.testing.AndroidKeyStoreStandIn
import com.valsaro.testing.cacheFeatureFlags
import com.valsaro.testing.installAndroidKeyStore
import com.valsaro.testing.openNativeFeature
import com.valsaro.testing.releaseTmoApp
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.useAsTmoApp
import com.valsaro.testing.waitFor
import java.math.BigInteger
import java.net.InetSocketAddress
import java.security.KeyPairGenerator
import java.security.Security
import java.security.interfaces.RSAPublicKey
import java.security.spec.MGF1ParameterSpec
import java.time.Duration
import java.util.Collections
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.interfaces.DHPublicKey
import javax.crypto.spec.DHParameterSpec
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

// The guest pay flow (GuestPayActivity) as the app opens it: the number is validated, a card is
// taken on the payment SDK's card screen with an Apigee token for the device's DAT, and the payment
// goes to the guest payment service. One local server is the DAT service, the token service and the
// payment server; it decrypts the card number with its key, and charges the card's nonce up to the
// card's limit.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GuestPayServerTest {
    /**
     * Created in startServer rather than at construction, because the handler reads the server's
     * own port.
     */
    private lateinit var server: HttpServer
    /**
     * Filled by the handler thread and read by the test thread. Each entry is just "METHOD path",
     * which lets the tests compare whole lists.
     */
    private val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    /**
     * A fresh 2048-bit RSA pair for each test instance. The public half is served at the
     * public-key route, and the private half decrypts the card number at the nonce-token route.
     */
    private val cardKey = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    /**
     * paymentAnswer charges amounts up to and including this value and declines any larger amount.
     */
    private val cardLimit = 100.0

    @Before
    fun setUp() {
        // Koin is started first; both useAsTmoApp and startServer run after it.
        startAppKoin()
        useAsTmoApp(RuntimeEnvironment.getApplication())
        // The key store is installed before the SDK's stored keys are cleared and before anything
        // signs a request.
        installAndroidKeyStore()
        // the SDK's key file is held by a singleton that outlives a test; with a fresh key store it starts empty, as on a new device
        RsaKeyPairHelper.encryptedSharedPreferences.clear()
        // Runs last, once the app and key store are ready, because it also rewrites the config the
        // app will read.
        startServer()
    }

    @After
    fun tearDown() {
        // Stops the server first, then releases the app and stops Koin in the reverse order of
        // setUp.
        server.stop(0)
        releaseTmoApp()
        stopAppKoin()
        // Security providers are registered for the whole JVM, so this one is removed to keep it
        // out of the next test.
        Security.removeProvider(AndroidKeyStoreStandIn.NAME)
    }

    @Test
    fun aGuestsCardPaymentWithinTheCardsLimitIsChargedAndOpensTheSuccessPage() {
        // 42.50 is within the 100.0 limit, so the payment route answers 200.
        val (activity, screen) = payWithCard("42.50")
        // Waits for the success fragment to be shown and for its reference view to exist.
        waitFor(30_000) { screen() is GuestPayTMOSuccessFragment && activity.findViewById<TextView>(R.id.value_reference) != null }
        // The reference is "PAY-" + nonce + "-" + amount. The nonce is "nonce-" plus the last four
        // digits of 4111 1111 1111 1111, which gives nonce-1111, and the Double 42.5 prints as
        // "42.5".
        assertEquals("PAY-nonce-1111-42.5", activity.findViewById<TextView>(R.id.value_reference).text.toString())
        assertEquals("$42.50", activity.findViewById<TextView>(R.id.value_amount).text.toString())
        // Filtering on " /v1/un-auth/" drops the DAT and token calls, leaving the five payment
        // routes in the order the flow makes them.
        assertEquals(listOf("POST /v1/un-auth/validate-customer", "GET /v1/un-auth/public-key", "POST /v1/un-auth/card-type-validation",
            "POST /v1/un-auth/nonce-token", "POST /v1/un-auth/payment-process"), requests.filter { " /v1/un-auth/" in it })
    }

    @Test
    fun aGuestsCardPaymentAboveTheCardsLimitIsDeclinedAndOpensTheFailurePageWithTheServersReason() {
        // 150.0 is above the 100.0 limit, so paymentAnswer answers 400 with category DECLINED.
        val (activity, screen) = payWithCard("150.00")
        waitFor(30_000) { screen() is GuestPayTMOFailureFragment && activity.findViewById<TextView>(R.id.error_title) != null }
        assertEquals("Card declined", activity.findViewById<TextView>(R.id.error_title).text.toString())
        // The failure page shows the server's title and description unchanged; the description
        // embeds cardLimit, which prints as 100.0.
        assertEquals("The amount is over the card's limit of 100.0", activity.findViewById<TextView>(R.id.error_description).text.toString())
        // The action button is hidden on this failure, and the success page's reference view is
        // absent from the hierarchy.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.button_action).visibility)
        assertNull(activity.findViewById<View>(R.id.value_reference))
        // The last un-auth call is the declined payment, so nothing is sent after the decline.
        assertEquals("POST /v1/un-auth/payment-process", requests.last { " /v1/un-auth/" in it })
    }

    /** Opens guest pay as the app does, adds the card on the card screen and submits [amount] on the pay bill screen. */
    private fun payWithCard(amount: String): Pair<GuestPayActivity, () -> Fragment?> {
        // Blocks until DatRepository's DAT flow emits its first value, before any screen is
        // opened.
        runBlocking { GlobalContext.get().get<DatRepository>().getDatFlow().first() }
        // The guest payment feature flag is cached as ON before the activity starts.
        cacheFeatureFlags(FeatureFlagName.UNAUTH_PAYMENT to FeatureFlag(FeatureFlag.Action.ON))
        val activity = Robolectric.buildActivity(GuestPayActivity::class.java, openNativeFeature("guestpay")!!).setup().get()
        // The guest pay screens are destinations of this nav host, so the current screen is its
        // child manager's primary navigation fragment.
        val host = activity.supportFragmentManager.findFragmentById(R.id.guest_pay_nav_host_fragment) as NavHostFragment
        // Reads the fragment afresh on each call; it is returned as a function so callers see
        // whichever screen is current when they check.
        fun screen() = host.childFragmentManager.primaryNavigationFragment
        waitFor { screen() is GuestPayTMOAccountFragment }
        (screen() as GuestPayTMOAccountFragment).viewModel.captchaToken = "solved-captcha"
        activity.findViewById<EditText>(R.id.edit_msisdn).setText("5551234567")
        // The number and its re-entry are identical, so the pair passes the screen's match check.
        activity.findViewById<EditText>(R.id.edit_re_msisdn).setText("5551234567")
        // Moves the main looper's clock on a second before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Continue sends validate-customer; its "guest_pay" answer leads to the pay bill screen.
        activity.findViewById<View>(R.id.button_continue).performClick()
        waitFor(30_000) { screen() is GuestPayTMOPayBillFragment }

        // the payment method row opens the card screen; the card comes back to the pay bill screen
        activity.findViewById<View>(R.id.payment_method_layout).performClick()
        // The card screen's view must exist before its binding is used.
        waitFor(30_000) { screen() is GuestCardPayFragment && screen()!!.view != null }
        val capture = screen() as GuestCardPayFragment
        val card = capture.getBinding().cardInformation
        card.name.setText("Pat Doe")
        // The number starts with 4, so card-type-validation answers VISA; its last four digits,
        // 1111, later form the nonce.
        card.editTextCardNumber.setText("4111 1111 1111 1111")
        card.expiry.setText("12/39")
        card.cvv.setText("123")
        card.zipCode.setText("98006")
        // Submits the card. The SDK then fetches the public key, validates the card type and
        // requests a nonce, in the order the first test asserts.
        capture.getBinding().buttons.buttonMagenta.performClick()
        // Returns to pay bill with the card shown masked to its last four digits.
        waitFor(30_000) { screen() is GuestPayTMOPayBillFragment && activity.findViewById<TextView>(R.id.payment_method)?.text.toString() == "****1111" }

        activity.findViewById<EditText>(R.id.edit_amount).setText(amount)
        activity.findViewById<EditText>(R.id.edit_email).setText("pat@example.com")
        // Moves the clock on a second before the submit tap, as before the continue tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Submit sends payment-process with the nonce and the amount, and the caller waits for the
        // result.
        activity.findViewById<View>(R.id.button_agree_submit).performClick()
        // Returns the screen function together with the activity so each test can wait for its own
        // outcome.
        return activity to ::screen
    }

    private fun startServer() {
        val app = RuntimeEnvironment.getApplication()
        // Grants network-state access so the connectivity checks below can be made.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        // the DAT request is signed with the device time, which the sign-in SDK takes only when automatic
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        // Automatic time zone is turned on together with automatic time.
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        // A fresh activation id for each test.
        ActivationId.getInstance().activationUuid = UUID.randomUUID()
        // Marks the active network as having internet capability.
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // A Diffie-Hellman pair on CryptoUtils' group 14 parameters; only its public value is
        // used, as the DAT_PK the registration route returns.
        val serverKey = KeyPairGenerator.getInstance("DH").apply {
            initialize(DHParameterSpec(CryptoUtils.MODP_GROUP14_P, CryptoUtils.MODP_GROUP14_G))
        }.generateKeyPair().public as DHPublicKey
        // BigInteger.toByteArray can add a leading 0x00 sign byte (for example, 257 bytes for a
        // 2048-bit value whose top bit is set), so leading zero bytes are dropped before Base64
        // encoding.
        val datPk = Base64.encodeToString(serverKey.y.toByteArray().dropWhile { it == 0.toByte() }.toByteArray(), Base64.NO_WRAP)
        // JWT times are in seconds, so the token expires 3600 seconds (one hour) after it is
        // issued.
        val now = System.currentTimeMillis() / 1000
        // Three dot-joined URL-safe Base64 parts: a header with alg "none", claims whose device
        // cnf names device-key-1, and a fixed third part.
        val dat = b64("{\"alg\":\"none\"}") + "." + b64("{\"iss\":\"dat\",\"iat\":$now,\"exp\":${now + 3600},\"device\":{\"cnf\":\"device-key-1\"}}") + ".c2ln"

        // Binds a loopback port the system picks; the URL is read back from server.address once it
        // is bound.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val body = ex.requestBody.readBytes().decodeToString()
                // The body is read before routing, so every route, known or not, consumes the
                // request stream.
                requests += "${ex.requestMethod} ${ex.requestURI.path}"
                // Computed per request, so the token's issuer matches the server's real port.
                val local = "http://127.0.0.1:${server.address.port}/"
                // Routes on path alone, so a route answers any HTTP method.
                val (status, answer) = when (ex.requestURI.path) {
                    "/api/dat/init/reg" -> 200 to JSONObject().put("DAT_PK", datPk).toString()
                    "/api/dat/token" -> 200 to JSONObject().put("Device_Details", dat).toString()
                    // the token service gives a token for the DAT's device key
                    "/oauth2/v6/tokens" -> if (JSONObject(body).optString("cnf") != "device-key-1") 400 to null else {
                        // The id token's issuer is this server's URL, and it carries the same iat
                        // and exp as the DAT.
                        val id = b64("{\"alg\":\"none\"}") + "." + b64("{\"iss\":\"$local\",\"iat\":$now,\"exp\":${now + 3600}}") + ".c2ln"
                        200 to """{"id_token":"$id","access_token":"access-1","expires_in":3600,"token_type":"Bearer","resource":"r","refresh_token":"","scope":"s"}"""
                    }
                    "/v1/un-auth/validate-customer" -> 200 to if ("\"tokenRecaptchaResponse\":\"solved-captcha\"" in body)
                        """{"isRecaptchaValid":true,"status":"supported","accountNumber":"123456789","supported":{"url":"guest_pay"}}""" else null
                    "/v1/un-auth/payment-process" -> paymentAnswer(JSONObject(body))
                    else -> 200 to cardAnswer(ex.requestURI.path, body)
                }
                // Any null answer is sent as a bodiless 404, whatever status was paired with it.
                if (answer == null) {
                    ex.sendResponseHeaders(404, -1); ex.close()
                } else {
                    val bytes = answer.toByteArray()
                    ex.responseHeaders.add("Content-Type", "application/json")
                    // Sends a fixed Content-Length; use closes the body stream, which ends the
                    // exchange.
                    ex.sendResponseHeaders(status, bytes.size.toLong()); ex.responseBody.use { it.write(bytes) }
                }
            }
            start()
        }
        val local = "http://127.0.0.1:${server.address.port}/"
        // The DAT URLs are keyed by the environment the debug settings select.
        val environment = DebugSettingsPreferences().brassEnvironment.name
        EnvironmentSdkImpl.getEnvironmentConfig(environment, "API_DAT_TOKEN")
        // Writes each DAT URL under "<PREFERENCE_SUFFIX>_<environment>_<key>"; for example,
        // API_DAT_TOKEN maps to the server's URL followed by api/dat/token.
        listOf("API_DAT_INIT_REG" to "api/dat/init/reg", "API_DAT_TOKEN" to "api/dat/token").forEach { (key, route) ->
            EnvironmentSdkImpl.envPrefs.writeString("${EnvironmentSdkImpl.PREFERENCE_SUFFIX}_${environment}_$key", local + route)
        }
        // the guest's (unauth) payment and token hosts are the local server, in the app's services and its cached config
        val config = GlobalContext.get().get<LoadConfigUseCase>().getDefaultConfig()
        // Only the unauth braavos and apigee hosts change, and the auth set stays as configured.
        val services = config.services.copy(unauth = config.services.unauth.copy(braavos = local, apigee = local))
        // Repoints both services and tagServices for the running ApiUrlManager.
        ApiUrlManager.setApiServices(services, config.tagServices.copy(unauth = config.tagServices.unauth.copy(braavos = local, apigee = local)), config)
        // Also caches the config with the new services under "config" for one hour, so code that
        // reads the cached copy reaches the same server.
        runBlocking { GlobalContext.get().get<DataStore>().insertEntity("config", config.copy(services = services), LifeTime.set(1, TimeUnit.HOURS), moshiLegacy = false) }
    }

    /** The payment service charges the nonce it issued, up to the card's limit; above it the card is declined. */
    private fun paymentAnswer(request: JSONObject): Pair<Int, String?> {
        // optString gives "" when pKitNonce is absent, and "" fails the nonce check below.
        val nonce = request.getJSONObject("paymentMethod").getJSONObject("creditCard").optString("pKitNonce")
        // The amount is read as a Double, so "42.50" arrives as 42.5.
        val amount = request.getDouble("chargeAmount")
        return when {
            // Only the nonce that the nonce-token route issued for the test card is accepted; any
            // other gets a bodiless 404.
            nonce != "nonce-1111" -> 404 to null
            // The comparison is strict, so exactly 100.0 is still charged; 150.0 gets a 400 with
            // category DECLINED.
            amount > cardLimit -> 400 to JSONObject().put("category", "DECLINED").put("title", "Card declined")
                .put("description", "The amount is over the card's limit of $cardLimit").toString()
            else -> 200 to JSONObject().put("paymentId", "PAY-$nonce-$amount").put("chargeAmount", amount).put("statusCode", "APPROVED").toString()
        }
    }

    /** The payment server's card routes: its RSA key, the type of the card it decrypts, and a nonce for it. */
    private fun cardAnswer(path: String, body: String): String? {
        // Reads the hex text two characters per byte (for example, "0aff" becomes the bytes 10 and
        // -1), then RSA-OAEP-decrypts it with SHA-256 as both the digest and the MGF1 hash.
        fun decrypt(hex: String) = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding").run {
            init(Cipher.DECRYPT_MODE, cardKey.private, OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT))
            doFinal(hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()).decodeToString()
        }
        return when (path) {
            "/v1/un-auth/public-key" -> {
                // The key is published as JSON with base64url "n" and "e", no padding and leading
                // zero bytes dropped; an exponent of 65537, the bytes 01 00 01, encodes as AQAB.
                val key = cardKey.public as RSAPublicKey
                fun url(n: BigInteger) = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(n.toByteArray().dropWhile { it == 0.toByte() }.toByteArray())
                JSONObject().put("publicKey", JSONObject().put("n", url(key.modulus)).put("e", url(key.publicExponent)).put("kty", "RSA")).toString()
            }
            "/v1/un-auth/card-type-validation" -> {
                // the card's type from its first digits
                if (!JSONObject(body).getString("bin").startsWith("4")) null else JSONObject().put("status", "Supported").put("cardType", "VISA").put("category", "Credit")
                    .put("paymentMethodCode", "VI").put("securityCodeLength", "3").put("countryCode", "US")
                    .put("cardLength", JSONObject().put("minLength", "16").put("maxLength", "16")).toString()
            }
            "/v1/un-auth/nonce-token" -> {
                // Throws if the payment, paymentInstrument or paymentCard objects are missing from
                // the body.
                val sent = JSONObject(body).getJSONObject("payment").getJSONObject("paymentInstrument").getJSONObject("paymentCard")
                // The decrypted number's last four characters name both the nonce and
                // last4CardNumber.
                val number = decrypt(sent.getString("cardNumber"))
                // Echoes the holder name, expiry and address that were sent, adding the nonce
                // built from the card number.
                JSONObject().put("paymentInstrument", JSONObject().put("paymentCard", JSONObject()
                    .put("cardHolderName", sent.getString("cardHolderName")).put("pKitNonce", "nonce-" + number.takeLast(4))
                    .put("expirationMonthYear", sent.getString("expirationMonthYear")).put("cardHolderAddress", sent.getJSONObject("cardHolderAddress"))
                    .put("last4CardNumber", number.takeLast(4)))).toString()
            }
            else -> null
        }
    }

    /**
     * URL-safe, unwrapped and unpadded, as the parts of a JWT are encoded.
     */
    private fun b64(text: String) = Base64.encodeToString(text.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
}
