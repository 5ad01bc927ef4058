/*
 * Runs the one-time bill payment under Robolectric against a local HTTP server. The server answers
 * the landing details, charges the card up to cardLimit, and deletes the stored card named by its
 * wallet and alias. setUp starts Koin, points the braavos host at the server, waits until AuthMode
 * reports an authenticated state, and only then caches the OTP flag as ON. payTheBalance drives
 * the landing up to the submit tap for the two payment tests. openTheMethods also caches a config
 * carrying the server's URL, so the payment SDK's screens reach it, and opens the methods list for
 * the card-screen tests. Every request is recorded with its sub-workflow header so the tests can
 * check what was sent.
 */
package com.valsaro.pr.mytmobile.payments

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
import com.valsaro.payment.capture.authpay.ui.AuthCardPayFragment
import com.valsaro.payment.capture.authpay.ui.SaveToWalletHelpFragment
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.payments.otp.OTPActivity
import com.valsaro.pr.mytmobile.payments.otp.ui.OTPLandingFragment
import com.valsaro.pr.mytmobile.payments.otp.ui.OTPSelectMethodFragment
import com.valsaro.pr.mytmobile.payments.otp.ui.OTPSuccessFragment
import com.valsaro.testing.cacheFeatureFlags
import com.valsaro.testing.installAndroidKeyStore
import com.valsaro.testing.openNativeFeature
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.waitFor
import java.net.InetSocketAddress
import java.time.Duration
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

// The one-time payment as the pay-bill link opens it (NativeFeatureDeeplinkHandler's "paybill",
// its feature flag on): OTPController loads the landing details and sends the payment through
// BraavosOTPManager and BraavosRepositoryImpl to the configuration's Braavos host, here a local
// payment service; from its list of methods it opens the payment SDK's card screen, to add a card
// or to edit (and delete) the stored one.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OTPServerTest {
    /**
     * Filled by the handler thread. Each entry is "METHOD path subWorkflowId body", and the tests
     * split it on spaces.
     */
    private val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    // the account's card takes charges up to this amount
    private var cardLimit = 100f

    // The service sums the account's charges into its balance and charges the card the amount it
    // is sent, answering a charge over the card's limit with a 500 decline naming that amount.
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Built with each test instance on a system-chosen loopback port, and started at once.
        createContext("/") { ex ->
            val body = ex.requestBody.readBytes().decodeToString()
            requests += "${ex.requestMethod} ${ex.requestURI.path} ${ex.requestHeaders.getFirst("sub-workflow-id")} $body"
            // Routes on "METHOD path". The landing's totalBalanceDue is 30.00f + 12.50f = 42.5,
            // interpolated as 42.5 and shown as $42.50.
            val (status, answer) = when ("${ex.requestMethod} ${ex.requestURI.path}") {
                "GET /v1/otp-landing-details" -> 200 to """{"nameOnAccount":"Pat Doe","banNumber":"987654321","email":"pat@example.com",
                    |"isFdpEligible":false,"fdpDate":null,"ctas":null,"generateQuote":null,"isSedonaCustomer":false,"isInvoluntarySuspension":false,"isPAEligible":false,
                    |"bussinessDetails":{"billerCode":"B1"},
                    |"paymentDetails":{"pastDueBalance":0,"pastDueAmountGreaterThan30days":0,"paymentDueDate":"2026-12-24",
                    |"totalBalanceDue":${listOf(30.00f, 12.50f).sum()},"transactionType":"BILLPAY","paymentDate":"2026-12-20","applePayAvailable":false},
                    |"paymentMethods":{"eligibleForCardPayment":true,"eligibleForBankPayment":true,"eligibleForStoredBankPayment":true,
                    |"eligibleForStoredCardPayment":true,"isWalletCapacityReached":false,"codeCredit":"CREDIT","codeBank":"CHECK",
                    |"paymentInstrumentList":[{"walletId":"W-7","paymentMethodCode":"CREDIT","defaultPaymentMethodIndicator":true,
                    |"autopayEnabledIndicator":false,"isSave":true,"bankAccount":null,
                    |"creditCard":{"billingAddress":{"zip":"98006"},"cardAlias":"ALIAS-1234","cardHolderName":"Pat Doe","cardNumber":"ENC-1234",
                    |"cvv":null,"expirationMonthYear":"1229","nickName":null,"paymentMethodStatus":"VALID","type":"VISA",
                    |"last4CardNumber":"1234","storePaymentMethodIndicator":true,"isCardExpired":false}}]}}""".trimMargin()
                "POST /v1/payment-process" -> {
                    // Throws if the body is not a JSON object with a numeric chargeAmount.
                    val sent = JsonParser.parseString(body).asJsonObject
                    // Read as a Float, matching cardLimit's type, so 42.5 against 40f declines and
                    // 42.5 against 100f is charged.
                    val amount = sent["chargeAmount"].asFloat
                    // A decline gets a 500 whose description starts with the amount as Kotlin
                    // prints it, so 42.5 gives "42.5 is over the card's limit".
                    if (amount > cardLimit) 500 to """{"category":"HARD_DECLINE","title":"Card declined","description":"$amount is over the card's limit"}"""
                    else 200 to """{"authorizationId":"A-${sent["accountNumber"].asString}","authorizationTime":null,"chargeAmount":$amount,
                        |"merchantId":"M-1","paymentId":"P-1"}""".trimMargin()
                }
                // the stored-method service deletes the account's stored card when it is sent the
                // card's wallet and alias
                "DELETE /v1/mpi" -> {
                    // Only the first listed instrument is checked.
                    val method = JsonParser.parseString(body).asJsonObject["paymentInstrumentList"].asJsonArray[0].asJsonObject
                    // Both the wallet id W-7 and the alias ALIAS-1234 must match the stored card;
                    // any other pair gets a 404 with a NOT_FOUND body.
                    if (method["walletId"].asString == "W-7" && method["creditCard"].asJsonObject["cardAlias"].asString == "ALIAS-1234") 200 to """{"status":"DELETED"}"""
                    else 404 to """{"category":"NOT_FOUND","title":"No such method","description":"no stored method ${method["walletId"]}"}"""
                }
                else -> 404 to null
            }
            // No body when the answer is null, otherwise a streamed body; either way the exchange
            // is closed below.
            if (answer == null) ex.sendResponseHeaders(status, -1)
            else { ex.responseHeaders.add("Content-Type", "application/json"); ex.sendResponseHeaders(status, 0); ex.responseBody.write(answer.toByteArray()) }
            ex.close()
        }
        // Serving starts during construction, before setUp repoints the hosts.
        start()
    }

    @Before
    fun setUp() {
        // Koin must be running before the config and AuthMode are taken from GlobalContext.
        startAppKoin()
        val local = "http://127.0.0.1:${server.address.port}/"
        val config = GlobalContext.get().get<LoadConfigUseCase>().getDefaultConfig()
        // Copies an ApiUrls with only braavos replaced.
        fun ApiUrls.local() = copy(braavos = local)
        // Repoints the braavos host in both the auth and unauth sets of services and tagServices.
        ApiUrlManager.setApiServices(config.services.copy(auth = config.services.auth.local(), unauth = config.services.unauth.local()),
            config.tagServices.copy(auth = config.tagServices.auth.local(), unauth = config.tagServices.unauth.local()), config)
        // the controller asks for its flags once the app has settled its auth state
        waitFor { GlobalContext.get().get<AuthMode>().isAuthenticated() }
        // Cached only after the auth wait, as the comment above explains.
        cacheFeatureFlags(FeatureFlagName.OTP to FeatureFlag(FeatureFlag.Action.ON))
    }

    @After
    fun tearDown() {
        // Stops the server before Koin.
        server.stop(0)
        stopAppKoin()
    }

    /**
     * The OTP screens are nav destinations, so the current one is the nav host's primary
     * navigation fragment.
     */
    private fun OTPActivity.screen() =
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    // opens the pay-bill screen on its landing and pays the total balance with the stored card
    private fun payTheBalance(): OTPActivity {
        // The !! fails the test if no intent is produced for "paybill".
        val activity = Robolectric.buildActivity(OTPActivity::class.java, openNativeFeature("paybill")!!).setup().get()
        // The landing appears once its details request has been answered.
        waitFor(30_000) { activity.screen() is OTPLandingFragment }
        // Binds the landing's views before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        // 30.00 + 12.50 is shown as $42.50.
        assertEquals("$42.50", activity.findViewById<TextView>(R.id.first_amount).text.toString())
        // Only the last four characters are compared, so any prefix the view adds is ignored.
        assertEquals("1234", activity.findViewById<TextView>(R.id.payment_method_last_four).text.toString().takeLast(4))
        // Chooses the first amount, the total balance due.
        activity.findViewById<View>(R.id.first_amount_container).performClick()
        // Moves the main looper's clock on a second so the next tap is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // This tap sends the payment-process POST, and callers wait for the outcome.
        activity.findViewById<View>(R.id.agree_submit_payment).performClick()
        return activity
    }

    @Test
    fun theLandingShowsTheBalanceAndPayingItOpensTheSuccessScreen() {
        val activity = payTheBalance()
        // Success is shown only after a 200 answer, so the default limit of 100 must cover 42.5.
        waitFor(30_000) { activity.screen() is OTPSuccessFragment }
        // the payment carries the account, the balance and the stored card
        val sent = JsonParser.parseString(requests.last().substringAfter("/v1/payment-process OTP ")).asJsonObject
        assertEquals("987654321", sent["accountNumber"].asString)
        // The balance 42.5 is sent unchanged as the charge.
        assertEquals(42.5f, sent["chargeAmount"].asFloat)
        assertEquals("W-7", sent["paymentMethod"].asJsonObject["walletId"].asString)
        // Exactly the landing GET and the payment POST were made, both carrying the OTP
        // sub-workflow header.
        assertEquals(listOf("GET /v1/otp-landing-details OTP", "POST /v1/payment-process OTP"), requests.map { it.split(" ").take(3).joinToString(" ") })
        // the success screen names the card and the amount the service charged
        shadowOf(Looper.getMainLooper()).idle()
        val subtitle = activity.findViewById<TextView>(R.id.subtitle).text.toString()
        // Checks that the subtitle contains the text, since its wording is not compared.
        assertTrue(subtitle, "1234" in subtitle && "$42.50" in subtitle)
    }

    @Test
    fun aChargeTheServiceDeclinesShowsItsReasonAndStaysOnTheLanding() {
        // Set before paying, so the charge of 42.5 exceeds the limit and gets a 500.
        cardLimit = 40f
        val activity = payTheBalance()
        // Waits for the decline dialog rather than a screen change.
        waitFor(30_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        // The message is the server's description unchanged.
        assertEquals("42.5 is over the card's limit", dialog.findViewById<TextView>(android.R.id.message)?.text.toString())
        // After the decline the landing is still the current screen.
        assertTrue(activity.screen() is OTPLandingFragment)
    }

    // opens the pay-bill landing and, from its payment method, the list of the account's methods
    private fun openTheMethods(): OTPActivity {
        // the payment SDK takes its server from the app's config (its cached copy)
        val local = "http://127.0.0.1:${server.address.port}/"
        // The cached copy changes only the auth braavos host, which is the set these card screens
        // use.
        val config = GlobalContext.get().get<LoadConfigUseCase>().getDefaultConfig()
        val services = config.services.copy(auth = config.services.auth.copy(braavos = local))
        // Cached for one hour before the activity starts, so the SDK reads it when the screens
        // open.
        runBlocking { GlobalContext.get().get<DataStore>().insertEntity("config", config.copy(services = services), LifeTime.set(1, TimeUnit.HOURS), moshiLegacy = false) }
        // Opens a new activity on the landing, which needs only the server's landing details.
        val activity = Robolectric.buildActivity(OTPActivity::class.java, openNativeFeature("paybill")!!).setup().get()
        waitFor(30_000) { activity.screen() is OTPLandingFragment }
        // the landing takes a tap a second after the device's start at the earliest (its taps
        // are a second apart)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Opens the list of the account's payment methods.
        activity.findViewById<View>(R.id.method_container).performClick()
        // Waits for both the methods screen and its list view.
        waitFor(30_000) { activity.screen() is OTPSelectMethodFragment && activity.findViewById<RecyclerView>(R.id.payment_method_recycler_view) != null }
        // Lets the list take its adapter data before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Null unless the current screen is the card screen and its view exists, so it serves both as
     * a wait condition and as a check that the screen has gone.
     */
    private fun OTPActivity.captureScreen(): Fragment? = screen().takeIf { it is AuthCardPayFragment && it.view != null }

    @Test
    fun addingACardWhileTheWalletHasRoomExplainsSavingToTheWalletAndTheHelpCloses() {
        val activity = openTheMethods()
        // Opens the card screen to add a new card.
        activity.findViewById<View>(R.id.add_card).performClick()
        waitFor(30_000) { activity.captureScreen() != null }
        shadowOf(Looper.getMainLooper()).idle()
        val capture = activity.captureScreen() as AuthCardPayFragment
        // The landing details report isWalletCapacityReached as false, and the save-to-wallet
        // option is shown.
        assertEquals(View.VISIBLE, capture.binding.saveToWalletContainer.container.visibility)

        // Opens the save-to-wallet help.
        capture.binding.saveToWalletContainer.saveToWalletQuestionMark.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Looks for the help fragment next to the card screen; singleOrNull gives null when there
        // is none or more than one.
        fun help() = capture.parentFragmentManager.fragments.filterIsInstance<SaveToWalletHelpFragment>().singleOrNull()
        // The help is a dialog fragment whose dialog is showing.
        assertTrue(help()!!.dialog!!.isShowing)
        // The help's own cancel button closes it.
        help()!!.requireView().findViewById<View>(com.valsaro.payment.capture.R.id.button_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The help fragment is gone from the manager.
        assertNull(help())
        // The same card-screen instance stays current, so closing the help did not navigate.
        assertTrue(activity.captureScreen() === capture)
    }

    @Test
    fun theStoredCardDeletedFromItsEditScreenIsDeletedByTheServiceAndLeavesTheList() {
        // the SDK sends its requests only on a connected device with automatic time, each signed
        // with the device key
        val app = RuntimeEnvironment.getApplication()
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        // Installs the key store before the SDK signs any request.
        installAndroidKeyStore()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // Opens the list after the device settings above are in place.
        val activity = openTheMethods()
        val list = activity.findViewById<RecyclerView>(R.id.payment_method_recycler_view)
        // The landing lists exactly one stored card, W-7.
        assertEquals(1, list.adapter!!.itemCount)
        // the list lays out its rows (a phone screen's size)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        // Until the list is laid out it has no view holders, and findViewHolderForAdapterPosition
        // would return null.
        list.layout(0, 0, 1080, 1920)
        // Opens the stored card's edit screen.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.edit_payment_method).performClick()
        waitFor(30_000) { activity.captureScreen() != null }
        shadowOf(Looper.getMainLooper()).idle()
        val capture = activity.captureScreen() as AuthCardPayFragment

        // The white button asks to delete the card and shows a confirmation dialog.
        capture.binding.buttons.buttonWhite.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = ShadowDialog.getLatestDialog()
        assertTrue(confirm.isShowing)
        // Identifies the dialog by its title from the capture module's resources.
        assertEquals(app.getString(com.valsaro.payment.capture.R.string.dialog_delete_card_title),
            confirm.findViewById<TextView>(com.valsaro.payment.capture.R.id.title).text.toString())
        // Confirming sends the DELETE to /v1/mpi.
        confirm.findViewById<View>(com.valsaro.payment.capture.R.id.button_magenta).performClick()

        // the delete names the stored card; its success takes the app back to the list, now
        // without the card
        waitFor(30_000) {
            // Waits until the card screen has closed, the methods list is current and its adapter
            // holds no rows.
            activity.captureScreen() == null && activity.screen() is OTPSelectMethodFragment &&
                activity.findViewById<RecyclerView>(R.id.payment_method_recycler_view)?.adapter?.itemCount == 0
        }
        // The confirmation dialog was dismissed along the way.
        assertFalse(confirm.isShowing)
        // single() asserts that exactly one DELETE was made. The record reads "DELETE /v1/mpi
        // <sub-workflow> <body>", so two substringAfter steps leave just the body.
        val deleted = JsonParser.parseString(requests.single { it.startsWith("DELETE /v1/mpi ") }.substringAfter("/v1/mpi ").substringAfter(" "))
            .asJsonObject["paymentInstrumentList"].asJsonArray[0].asJsonObject
        assertEquals("W-7", deleted["walletId"].asString)
        // The server deleted the card only because both the wallet id and the alias matched.
        assertEquals("ALIAS-1234", deleted["creditCard"].asJsonObject["cardAlias"].asString)
    }
}
