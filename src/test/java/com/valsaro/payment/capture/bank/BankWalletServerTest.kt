/*
 * Tests the bank screen reached from the one-time payment flow against an in-process HTTP server
 * that keeps a mutable wallet of stored bank accounts. Requests are dispatched on method plus
 * path. The landing details list whatever the wallet holds at that moment, a DELETE removes the
 * named account, and the remaining paths serve an RSA key, routing checks, account validation and
 * payment processing. Each request is recorded with its method, path and body so the tests can
 * parse what the app sent. openTheMethods brings the activity to the list of methods; one test
 * then adds and pays with a new account, and the other deletes the stored one.
 */
package com.valsaro.payment.capture.bank

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import com.valsaro.coredata.config.model.ApiUrls
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.Features.FeatureFlagName
import com.valsaro.datarepository.datastore.DataStore
import com.valsaro.datarepository.datastore.LifeTime
import com.valsaro.datarepository.network.ApiUrlManager
import com.valsaro.payment.capture.authpay.bank.ui.BankPayFragment
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.payments.otp.OTPActivity
import com.valsaro.pr.mytmobile.payments.otp.ui.OTPLandingFragment
import com.valsaro.pr.mytmobile.payments.otp.ui.OTPSelectMethodFragment
import com.valsaro.testing.cacheFeatureFlags
import com.valsaro.testing.installAndroidKeyStore
import com.valsaro.testing.openNativeFeature
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.waitFor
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
import java.time.Duration
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowNetworkCapabilities

// The payment SDK's bank screen for a bank account stored in the wallet, opened as the one-time
// payment opens it: from the pay-bill landing's list of methods, the stored account's edit button
// opens BankPayFragment in its manage-wallet flow (AuthBankManageWallet). The Braavos host is a
// local payment service holding the account's wallet.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BankWalletServerTest {
    /**
     * Each entry is "METHOD path body", e.g. "POST /v1/payment-process {...}"; the tests find a
     * request by that prefix and read the body after the path. Synchronized since the server
     * thread writes while the test thread reads.
     */
    private val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    // the wallet's stored bank accounts, by wallet id and account alias
    private val wallet: MutableSet<Pair<String, String>> = Collections.synchronizedSet(mutableSetOf("W-9" to "BALIAS-6789"))

    // The service lists the wallet's stored accounts in the landing details and deletes an
    // account it is sent by wallet id and alias, answering 404 for one it does not hold.
    private val banks = mapOf("021000021" to "First Local Bank")
    /**
     * New 2048-bit pair per test instance: the public half goes out as a JWK, and the private half
     * decrypts account numbers in the server and in the assertions.
     */
    private val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()

    /**
     * Bound to a free port picked by the OS (port 0), started when the test instance is built and
     * stopped in tearDown.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val body = ex.requestBody.readBytes().decodeToString()
            // The body is read once here and reused by every branch, since the request stream can
            // only be read once.
            requests += "${ex.requestMethod} ${ex.requestURI.path} $body"
            val path = ex.requestURI.path
            // The landing details are built at request time from wallet, so each listed instrument
            // is one stored pair, with accountNumber ENC- plus the alias's last four, e.g.
            // ENC-6789. Any method and path not matched exactly falls to the else branch.
            val (status, answer) = when ("${ex.requestMethod} $path") {
                "GET /v1/otp-landing-details" -> 200 to """{"nameOnAccount":"Pat Doe","banNumber":"987654321","email":"pat@example.com",
                    |"isFdpEligible":false,"fdpDate":null,"ctas":null,"generateQuote":null,"isSedonaCustomer":false,"isInvoluntarySuspension":false,"isPAEligible":false,
                    |"bussinessDetails":{"billerCode":"B1"},
                    |"paymentDetails":{"pastDueBalance":0,"pastDueAmountGreaterThan30days":0,"paymentDueDate":"2026-12-24",
                    |"totalBalanceDue":42.50,"transactionType":"BILLPAY","paymentDate":"2026-12-20","applePayAvailable":false},
                    |"paymentMethods":{"eligibleForCardPayment":true,"eligibleForBankPayment":true,"eligibleForStoredBankPayment":true,
                    |"eligibleForStoredCardPayment":true,"isWalletCapacityReached":false,"codeCredit":"CREDIT","codeBank":"CHECK",
                    |"paymentInstrumentList":[${wallet.joinToString(",") { (walletId, alias) ->
                        """{"walletId":"$walletId","paymentMethodCode":"CHECK","defaultPaymentMethodIndicator":true,
                        |"autopayEnabledIndicator":false,"isSave":true,"creditCard":null,
                        |"bankAccount":{"accountHolderName":"Pat Doe","accountNumber":"ENC-${alias.takeLast(4)}","routingNumber":"021000021",
                        |"bankAccountAlias":"$alias","nickName":null,"paymentMethodStatus":"VALID","storePaymentMethodIndicator":true}}""".trimMargin()
                    }}]}}""".trimMargin()
                "DELETE /v1/mpi" -> {
                    // The first instrument's walletId and bankAccountAlias form the key, matching
                    // the pair the landing details listed.
                    val method = JsonParser.parseString(body).asJsonObject["paymentInstrumentList"].asJsonArray[0].asJsonObject
                    val held = method["walletId"].asString to method["bankAccount"].asJsonObject["bankAccountAlias"].asString
                    // remove is true only if the pair was held, so a first delete answers 200 and
                    // a repeat of it 404; the next landing details then list one instrument fewer.
                    if (wallet.remove(held)) 200 to """{"status":"DELETED"}"""
                    else 404 to """{"category":"NOT_FOUND","title":"No such method","description":"no stored method $held"}"""
                }
                // a new account: the service's RSA key, its banks' routing numbers, the account
                // number encrypted with its key (the method code from its last four)
                else -> when {
                    // A new account's calls are matched by path suffix, whatever the HTTP method.
                    path.endsWith("/public-key") -> {
                        val key = keys.public as RSAPublicKey
                        200 to """{"publicKey":{"kty":"RSA","e":"${b64(key.publicExponent)}","n":"${b64(key.modulus)}"}}"""
                    }
                    path.endsWith("/validate-routing-number") -> {
                        // 021000021 is the only routing number answered VALID.
                        val number = JsonParser.parseString(body).asJsonObject["routingNumber"].asString
                        200 to (banks[number]?.let { """{"status":"VALID","bankName":"$it"}""" }
                            ?: """{"status":"INVALID","reasonDescription":"No bank has routing number $number"}""")
                    }
                    path.endsWith("/validate-payment-method") -> {
                        val account = JsonParser.parseString(body).asJsonObject["paymentInstrumentList"].asJsonArray[0].asJsonObject["bankAccount"].asJsonObject
                        // The account number arrives as hex RSA-OAEP ciphertext; the code is PM-
                        // plus the last four of the decrypted digits, e.g. 00123456 gives PM-3456.
                        200 to """{"paymentMethodCode":"PM-${decrypt(account["accountNumber"].asString).takeLast(4)}","status":"VALID"}"""
                    }
                    // Answers with an authorization id built from the posted accountNumber and
                    // echoes chargeAmount as a float.
                    path == "/v1/payment-process" -> {
                        val sent = JsonParser.parseString(body).asJsonObject
                        200 to """{"authorizationId":"A-${sent["accountNumber"].asString}","authorizationTime":null,"chargeAmount":${sent["chargeAmount"].asFloat},
                            |"merchantId":"M-1","paymentId":"P-1"}""".trimMargin()
                    }
                    else -> 404 to null
                }
            }
            // A null answer sends only the status with no body (length -1). Otherwise length 0
            // selects chunked streaming, so the JSON length need not be known in advance.
            if (answer == null) ex.sendResponseHeaders(status, -1)
            else { ex.responseHeaders.add("Content-Type", "application/json"); ex.sendResponseHeaders(status, 0); ex.responseBody.write(answer.toByteArray()) }
            // close ends the response in both cases, which a chunked body needs to be complete.
            ex.close()
        }
        start()
    }

    /**
     * Unsigned big-endian bytes of the key integer in unpadded base64url; the leading zero byte
     * that BigInteger.toByteArray adds for a set top bit is dropped, so a 2048-bit modulus gives
     * 256 bytes, not 257.
     */
    private fun b64(n: BigInteger) = Base64.getUrlEncoder().withoutPadding().encodeToString(n.toByteArray().dropWhile { it == 0.toByte() }.toByteArray())

    /**
     * Hex pairs become bytes, then RSA-OAEP with SHA-256 for both the digest and MGF1 decrypts
     * them with the private key.
     */
    private fun decrypt(hex: String): String = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding").run {
        init(Cipher.DECRYPT_MODE, keys.private as RSAPrivateKey, OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT))
        doFinal(hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()).decodeToString()
    }

    @Before
    fun setUp() {
        // Koin first: the config use case, data store and auth mode below are all resolved from
        // it.
        startAppKoin()
        val local = "http://127.0.0.1:${server.address.port}/"
        // The default config is the base for both the app's url manager and the SDK's cached copy.
        val config = GlobalContext.get().get<LoadConfigUseCase>().getDefaultConfig()
        // Local helper: a copy of a url set whose braavos url is the local server, with every
        // other url kept.
        fun ApiUrls.local() = copy(braavos = local)
        // The app's repositories get the local server in both the service and tag-service sets,
        // auth and unauth.
        ApiUrlManager.setApiServices(config.services.copy(auth = config.services.auth.local(), unauth = config.services.unauth.local()),
            config.tagServices.copy(auth = config.tagServices.auth.local(), unauth = config.tagServices.unauth.local()), config)
        // the payment SDK takes its server from the app's config (its cached copy)
        val services = config.services.copy(auth = config.services.auth.local())
        // Stored for one hour; runBlocking completes the write before any screen is opened.
        runBlocking { GlobalContext.get().get<DataStore>().insertEntity("config", config.copy(services = services), LifeTime.set(1, TimeUnit.HOURS), moshiLegacy = false) }
        // the SDK sends its requests only on a connected device with automatic time, each signed
        // with the device key
        val app = RuntimeEnvironment.getApplication()
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        installAndroidKeyStore()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // Waits until the app reports itself authenticated, then turns the OTP flag ON in the
        // cached feature flags.
        waitFor { GlobalContext.get().get<AuthMode>().isAuthenticated() }
        cacheFeatureFlags(FeatureFlagName.OTP to FeatureFlag(FeatureFlag.Action.ON))
    }

    @After
    fun tearDown() {
        // The server stops first, then Koin; stop(0) does not wait for open exchanges.
        server.stop(0)
        stopAppKoin()
    }

    /**
     * The fragment shown in the nav host is its primary navigation fragment; the cast fails if
     * fragment_container holds anything else.
     */
    private fun OTPActivity.screen() =
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    /**
     * Null unless the current screen is a BankPayFragment with a view, so waiting for null covers
     * both navigating away and the view being torn down.
     */
    private fun OTPActivity.bankScreen(): Fragment? = screen().takeIf { it is BankPayFragment && it.view != null }

    /**
     * Null while the list or its adapter is missing, so comparisons with 0 or 1 stay false until
     * both exist.
     */
    private fun OTPActivity.methodCount() = findViewById<RecyclerView>(R.id.payment_method_recycler_view)?.adapter?.itemCount

    // opens the pay-bill landing and, from its payment method, the list of the account's methods
    private fun openTheMethods(): OTPActivity {
        // The intent comes from openNativeFeature for the paybill feature; !! fails the test if
        // none is returned.
        val activity = Robolectric.buildActivity(OTPActivity::class.java, openNativeFeature("paybill")!!).setup().get()
        waitFor(30_000) { activity.screen() is OTPLandingFragment }
        // Idles the main looper for a simulated second so posted and delayed work on the landing
        // runs before its views are clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.method_container).performClick()
        // One row is expected because the wallet starts with a single stored account.
        waitFor(30_000) { activity.screen() is OTPSelectMethodFragment && activity.methodCount() == 1 }
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun aNewBankAccountSavedToTheWalletIsPaidWithTheSaveFlag() {
        val activity = openTheMethods()
        // Adding a bank opens BankPayFragment for a new account.
        activity.findViewById<View>(R.id.add_bank).performClick()
        waitFor(30_000) { activity.bankScreen() != null }
        shadowOf(Looper.getMainLooper()).idle()
        val capture = activity.bankScreen() as BankPayFragment
        // the wallet has room: the save-to-wallet switch is shown, on
        assertEquals(View.VISIBLE, capture.binding.saveToWalletContainer.container.visibility)
        assertTrue(capture.binding.saveToWalletContainer.switchSaveToWallet.isChecked)
        val bank = capture.binding.cardInformation
        bank.name.setText("Pat Doe")
        bank.routingNumber.setText("021000021")
        bank.accountNumber.setText("00123456")
        // Submitting runs the routing and payment-method checks against the server.
        capture.binding.buttons.buttonMagenta.performClick()

        // the validated account is the landing's method; paying sends it with the save flag
        waitFor(30_000) { activity.bankScreen() == null && activity.screen() is OTPLandingFragment }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Picks the first amount option on the landing, then submits the payment.
        activity.findViewById<View>(R.id.first_amount_container).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.agree_submit_payment).performClick()
        // Waits for the payment POST; single() below then fails if more than one was sent.
        waitFor(30_000) { requests.any { it.startsWith("POST /v1/payment-process ") } }
        // The recorded body follows the path and a space; its paymentMethod is what the app sent
        // for payment.
        val method = JsonParser.parseString(requests.single { it.startsWith("POST /v1/payment-process ") }.substringAfter("/v1/payment-process "))
            .asJsonObject["paymentMethod"].asJsonObject
        val account = method["bankAccount"].asJsonObject
        // On failure the message prints the whole method.
        assertTrue(method.toString(), account["storePaymentMethodIndicator"].asBoolean)
        // The account number travels encrypted; only the test's private key recovers the entered
        // 00123456.
        assertEquals("00123456", decrypt(account["accountNumber"].asString))
        // The code from the validation answer for those digits.
        assertEquals("PM-3456", method["paymentMethodCode"].asString)
    }

    @Test
    fun theStoredBankAccountDeletedFromItsWalletScreenIsDeletedByTheServiceAndLeavesTheList() {
        val activity = openTheMethods()
        // the list lays out its rows (a phone screen's size)
        val list = activity.findViewById<RecyclerView>(R.id.payment_method_recycler_view)
        // RecyclerView creates view holders only when it lays out, so the list is measured and
        // laid out at 1080 by 1920 pixels; without that, findViewHolderForAdapterPosition returns
        // null and the !! fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // The edit button of the first and only row opens the stored account's screen.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.edit_payment_method).performClick()
        waitFor(30_000) { activity.bankScreen() != null }
        shadowOf(Looper.getMainLooper()).idle()
        val capture = activity.bankScreen() as BankPayFragment
        // the stored account's screen offers to delete it, its numbers filled in from the wallet
        assertEquals("021000021", capture.binding.cardInformation.routingNumber.editText.text.toString())
        val delete = capture.binding.buttons.buttonWhite
        assertEquals(View.VISIBLE, delete.visibility)
        // The white button's text comes from the capture module's resources, not the app's.
        assertEquals(activity.getString(com.valsaro.payment.capture.R.string.payment_delete), delete.text.toString())

        delete.performClick()
        // Idles so the confirmation dialog is created and shown; getLatestDialog returns the most
        // recent one.
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = ShadowDialog.getLatestDialog()
        assertTrue(confirm.isShowing)
        assertEquals(activity.getString(com.valsaro.payment.capture.R.string.dialog_delete_bank_title),
            confirm.findViewById<TextView>(com.valsaro.payment.capture.R.id.title).text.toString())
        // Confirming with the dialog's magenta button sends the DELETE.
        confirm.findViewById<View>(com.valsaro.payment.capture.R.id.button_magenta).performClick()

        // the service deletes the account named by its wallet and alias; the app goes back to the
        // list, now without it
        waitFor(30_000) { activity.bankScreen() == null && activity.screen() is OTPSelectMethodFragment && activity.methodCount() == 0 }
        assertFalse(confirm.isShowing)
        // The server removes the pair only when the DELETE named the held wallet id and alias.
        assertTrue(wallet.isEmpty())
        // Exactly one DELETE was sent; its first instrument carries the stored account's routing
        // number.
        val deleted = JsonParser.parseString(requests.single { it.startsWith("DELETE /v1/mpi ") }.substringAfter("/v1/mpi "))
            .asJsonObject["paymentInstrumentList"].asJsonArray[0].asJsonObject
        assertEquals("021000021", deleted["bankAccount"].asJsonObject["routingNumber"].asString)
    }
}
