/*
 * Drives the bank capture flow end to end against an in-process HTTP server. Each test opens
 * AutoPay's setup activity, asks it to add a bank, fills the capture form and submits it. The
 * server records every request path and serves the landing details and an RSA public key. It
 * answers routing-number checks from its one-entry bank map and decrypts the account number it is
 * sent to build the method code. setUp points both the app's and the SDK's configs at the server's
 * port, and tearDown stops Koin and the server; the tests then read AutoPay's selected method
 * through reflection and the fragment's bindings.
 */
package com.valsaro.payment.capture.bank

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.sun.net.httpserver.HttpServer
import com.valsaro.datarepository.config.ConfigRepository
import com.valsaro.datarepository.datastore.DataStore
import com.valsaro.datarepository.datastore.LifeTime
import com.valsaro.datarepository.network.ApiUrlManager
import com.valsaro.payment.capture.authpay.bank.ui.BankPayFragment
import com.valsaro.coredata.braavos.model.PaymentMethod
import com.valsaro.pr.mytmobile.payments.autopay.AutoPayActivity
import com.valsaro.testing.installAndroidKeyStore
import com.valsaro.testing.openNativeFeature
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.waitFor
import com.valsaro.payment.capture.R
import com.valsaro.pr.mytmobile.payments.autopay.AutoPayController
import com.valsaro.pr.mytmobile.payments.autopay.ui.AutoPaySetupLandingFragment
import java.math.BigInteger
import java.net.InetSocketAddress
import java.security.KeyPairGenerator
import java.security.interfaces.RSAPrivateKey
import java.security.interfaces.RSAPublicKey
import java.security.spec.MGF1ParameterSpec
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

// The payment SDK's bank capture screen, opened as AutoPay's method screen opens it: AutoPayActivity
// asked to add a bank shows the SDK's BankPayFragment that TMOPaymentSDKAuthFragmentCreator builds.
// The payment server (the config's braavos url) is a local server that checks the routing number it
// is sent (only numbers in its list of banks are valid) and the account number, encrypted with its key.
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = Application::class)
class BankCaptureScreenTest {
    /**
     * Only routing number 021000021 is a known bank; any other number gets an INVALID answer from
     * the server.
     */
    private val banks = mapOf("021000021" to "First Local Bank")
    /**
     * Fresh 2048-bit RSA pair per test instance: the public half is served as a JWK, and the
     * private half lets the server and the assertions read the encrypted account number.
     */
    private val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    /**
     * Synchronized because the server's handler thread appends while the test thread reads it in
     * assertions.
     */
    private val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    /**
     * Port 0 lets the OS pick a free port, read back in setUp; backlog 0 means the system default.
     * The server starts as the field is built, so each test instance gets its own running server.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // the payment service: its RSA key, the routing numbers of the banks it knows, and a bank
        // account whose number comes encrypted with its key (the method code from its last four)
        createContext("/") { ex ->
            val path = ex.requestURI.path
            requests += path
            // An empty body, as for a GET, becomes null; any non-empty body must be a JSON object
            // or the parse throws inside the handler.
            val body = ex.requestBody.readBytes().decodeToString().takeIf { it.isNotEmpty() }?.let { Json.parseToJsonElement(it).jsonObject }
            val answer = when {
                // the app's AutoPay landing details: an account eligible for AutoPay, with it off and no saved methods
                path == "/v1/autopay-landing-details" ->
                    """{"nameOnAccount":"Pat Doe","banNumber":"BAN-1","applePayAvailable":false,"isSprintMigratedUser":false,"showMoreMigrationDetails":false,"autoPayDetails":{"autoPayDate":"2027-01-05","autoPayIndicator":false,"autoPayRecurringDay":"5","autoPayEligibleDiscount":"5.00","autoPayEligibilityInd":true,"isInsideBlackoutPeriod":false,"balanceDue":"80.00","billDueDate":"2027-01-10","currentBillDueDate":"2027-01-10","isBalancePositive":true,"hasPendingPA":false},"autoPayEnabledPaymentMethod":null,"paymentMethods":null}"""
                path.endsWith("/public-key") -> {
                    val key = keys.public as RSAPublicKey
                    """{"publicKey":{"kty":"RSA","e":"${b64(key.publicExponent)}","n":"${b64(key.modulus)}"}}"""
                }
                path.endsWith("/validate-routing-number") -> {
                    // Reads the routingNumber field of the posted JSON; the !! make a request
                    // without it throw in the handler instead of getting an answer.
                    val number = body!!["routingNumber"]!!.jsonPrimitive.content
                    // Example: 021000021 gives VALID with the bank name, while 123456789 gives
                    // INVALID with a reason naming that number.
                    banks[number]?.let { """{"status":"VALID","bankName":"$it"}""" }
                        ?: """{"status":"INVALID","reasonDescription":"No bank has routing number $number"}"""
                }
                path.endsWith("/validate-payment-method") -> {
                    // Only the first instrument's bankAccount is read.
                    val account = body!!["paymentInstrumentList"]!!.jsonArray[0].jsonObject["bankAccount"]!!.jsonObject
                    // accountNumber arrives as a hex string of RSA-OAEP ciphertext; decrypt turns
                    // it back into the plain digits, e.g. 00123456, whose last four make the code
                    // PM-3456.
                    val number = decrypt(account["accountNumber"]!!.jsonPrimitive.content)
                    """{"paymentMethodCode":"PM-${number.takeLast(4)}","status":"VALID"}"""
                }
                else -> null
            }
            // Any path not matched above gets 400 with no body (length -1), and close ends the
            // exchange before returning.
            if (answer == null) { ex.sendResponseHeaders(400, -1); ex.close(); return@createContext }
            val bytes = answer.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The exact byte length is sent so the client knows where the JSON ends; use closes
            // the body stream, which completes the response.
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        start()
    }

    /**
     * Encodes a key integer as unpadded base64url of its unsigned big-endian bytes, as a JWK
     * needs. BigInteger.toByteArray adds a leading zero byte when the top bit is set, e.g. 257
     * bytes for a 2048-bit modulus, and dropWhile strips it back to 256.
     */
    private fun b64(n: BigInteger) = Base64.getUrlEncoder().withoutPadding().encodeToString(n.toByteArray().dropWhile { it == 0.toByte() }.toByteArray())

    /**
     * Turns hex ciphertext into text: each two-character pair is one byte ("ff" gives 255, which
     * becomes -1 as a byte), then RSA-OAEP decryption with the private key gives the UTF-8 string.
     */
    private fun decrypt(hex: String): String = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding").run {
        // The explicit spec sets MGF1 to SHA-256 as well as the digest; with the transformation
        // name alone the JDK's default provider uses SHA-1 for MGF1, and data padded with SHA-256
        // MGF1 would not decrypt.
        init(Cipher.DECRYPT_MODE, keys.private as RSAPrivateKey, OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT))
        doFinal(hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()).decodeToString()
    }

    @Before
    fun setUp() {
        // Koin must be up before the lookups below.
        startAppKoin()
        val app = RuntimeEnvironment.getApplication()
        // Automatic time and time zone, the key store and an internet-capable network are all in
        // place before openBankCapture builds the activity.
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        installAndroidKeyStore()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Replaces the active network's capabilities with a set that includes INTERNET.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val koin = GlobalContext.get()
        val config = koin.get<ConfigRepository>().getDefaultConfig()
        val local = "http://127.0.0.1:${server.address.port}/"
        // Only the braavos url changes, in both the auth and unauth sets; every other url stays as
        // in the default config.
        val services = config.services.copy(auth = config.services.auth.copy(braavos = local), unauth = config.services.unauth.copy(braavos = local))
        // the payment SDK reads the cached config, the app's repositories the ApiUrlManager
        runBlocking { koin.get<DataStore>().insertEntity("config", config.copy(services = services), LifeTime.set(1, TimeUnit.HOURS), moshiLegacy = false) }
        ApiUrlManager.setApiServices(services, config.tagServices, config.copy(services = services))
    }

    @After
    fun tearDown() {
        // Koin is stopped so the next test's startAppKoin starts clean; stop(0) closes the server
        // without waiting for open exchanges.
        stopAppKoin()
        server.stop(0)
    }

    private fun openBankCapture(routingNumber: String): Pair<AutoPayActivity, BankPayFragment> {
        // setup() takes the activity through create, start and resume; the intent comes from
        // openNativeFeature, and the !! fails the test when it yields none.
        val activity = Robolectric.buildActivity(AutoPayActivity::class.java, openNativeFeature("autopay_setup")!!).setup().get()
        // The landing appears only after its details load from the server, hence the wait of up to
        // 30 seconds.
        waitFor(30_000) { activity.supportFragmentManager.fragments.any { it is AutoPaySetupLandingFragment } }
        activity.onAddBankRequested()
        // Runs the queued fragment transaction so the capture fragment is attached before it is
        // looked up; single() fails if none or more than one is present.
        shadowOf(Looper.getMainLooper()).idle()
        val capture = activity.supportFragmentManager.fragments.filterIsInstance<BankPayFragment>().single()
        val bank = capture.binding.cardInformation
        bank.name.setText("Pat Doe")
        bank.routingNumber.setText(routingNumber)
        bank.accountNumber.setText("00123456")
        // The magenta button submits the form, which starts the server checks; callers wait for
        // their outcome.
        capture.binding.buttons.buttonMagenta.performClick()
        return activity to capture
    }

    private fun AutoPayActivity.selectedMethod(): PaymentMethod? {
        // autoPayController is a private field, so it is read through reflection; renaming it
        // breaks this helper at run time, not at compile time.
        val controller = AutoPayActivity::class.java.getDeclaredField("autoPayController").apply { isAccessible = true }.get(this) as AutoPayController
        return controller.autoPaySelectedMethod
    }

    @Test
    fun aBankAccountThatThePaymentServerValidatesBecomesAutoPaysMethod() {
        val (activity, capture) = openBankCapture("021000021")
        // Idling after the method is set lets the fragment's removal finish before isAdded is
        // checked.
        waitFor(30_000) { activity.selectedMethod() != null }
        shadowOf(Looper.getMainLooper()).idle()
        val account = activity.selectedMethod()!!.bankAccount!!
        assertEquals("021000021", account.routingNumber)
        // Last four digits of the entered 00123456.
        assertEquals("3456", account.accountNumberLastFour)
        assertEquals("VALID", account.status)
        // the account number went to the server encrypted, and the capture screen is closed
        assertEquals("00123456", decrypt(account.accountNumber!!))
        assertFalse(capture.isAdded)
    }

    @Test
    fun aRoutingNumberThatThePaymentServerFindsNoBankForKeepsTheScreenWithItsErrorBanner() {
        // 123456789 is not in the server's bank map, so the routing check answers INVALID.
        val (activity, capture) = openBankCapture("123456789")
        waitFor(30_000) { capture.binding.errorBanner.errorBannerContainer.visibility == View.VISIBLE }
        // Shows that the check reached the server; on failure the message lists every path that
        // was requested.
        assertTrue(requests.toList().toString(), requests.any { it.endsWith("/validate-routing-number") })
        // The banner shows the unsupported-card-type string, not the server's reason text.
        assertEquals(activity.getString(R.string.unsupported_cardtype_message), capture.binding.errorBanner.errorDialogMessage.text.toString())
        assertNull(activity.selectedMethod())
        // Nothing was selected, and the capture fragment stays attached.
        assertTrue(capture.isAdded)
    }
}
