/*
 * Builds AutoPayActivity from its native-feature link over the app's Koin graph, waits for its
 * landing screen, then opens the card or bank capture screen and taps a question mark. setUp
 * starts Koin, turns on automatic time, installs a key store and gives the active network internet
 * capability. It also caches a config whose braavos base URL is the local server and gives the
 * same services to ApiUrlManager, so the landing request reaches that server. After each click the
 * tests idle the main looper so the queued fragment work has run before the dialog is checked.
 * tearDown stops Koin and the server.
 */
package com.valsaro.payment.capture

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import android.widget.ImageButton
import com.sun.net.httpserver.HttpServer
import com.valsaro.datarepository.config.ConfigRepository
import com.valsaro.datarepository.datastore.DataStore
import com.valsaro.datarepository.datastore.LifeTime
import com.valsaro.datarepository.network.ApiUrlManager
import com.valsaro.payment.capture.authpay.bank.ui.AccountNumberHelpFragment
import com.valsaro.payment.capture.authpay.bank.ui.BankPayFragment
import com.valsaro.payment.capture.authpay.ui.AuthCardPayFragment
import com.valsaro.payment.capture.authpay.ui.CvvBottomSheetFragment
import com.valsaro.pr.mytmobile.payments.autopay.AutoPayActivity
import com.valsaro.pr.mytmobile.payments.autopay.ui.AutoPaySetupLandingFragment
import com.valsaro.testing.installAndroidKeyStore
import com.valsaro.testing.waitFor
import com.valsaro.testing.openNativeFeature
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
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

// The info dialogs of the payment SDK's capture screens (AutoPay's card and bank account screens),
// opened as the screens open them: the card screen's CVV question mark shows where the code sits
// on a card of the type entered so far (an American Express card's front, the other cards' back),
// the bank screen's account number question mark its help; their close buttons dismiss them.
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = Application::class)
class CaptureInfoDialogsTest {
    // the payment server: AutoPay's landing details (an eligible account with AutoPay off and no
    // saved methods); every other request is refused
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Answers only the landing-details path. Any other path gets 400 with no body (-1), and
        // the exchange is closed so the caller is not left waiting.
        createContext("/") { ex ->
            if (ex.requestURI.path != "/v1/autopay-landing-details") { ex.sendResponseHeaders(400, -1); ex.close(); return@createContext }
            val bytes = ("""{"nameOnAccount":"Pat Doe","banNumber":"BAN-1","applePayAvailable":false,"isSprintMigratedUser":false,"showMoreMigrationDetails":false,""" +
                """"autoPayDetails":{"autoPayDate":"2027-01-05","autoPayIndicator":false,"autoPayRecurringDay":"5","autoPayEligibleDiscount":"5.00","autoPayEligibilityInd":true,""" +
                """"isInsideBlackoutPeriod":false,"balanceDue":"80.00","billDueDate":"2027-01-10","currentBillDueDate":"2027-01-10","isBalancePositive":true,"hasPendingPA":false},""" +
                """"autoPayEnabledPaymentMethod":null,"paymentMethods":null}""").toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The declared length is the byte array's size, matching exactly what is written next.
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        start()
    }

    @Before
    fun setUp() {
        startAppKoin()
        val app = RuntimeEnvironment.getApplication()
        // Automatic time and time zone are turned on before any screen opens, as the payment code
        // checks them before it signs requests.
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        // A key store for the device key the requests are signed with.
        installAndroidKeyStore()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Gives the active network the internet capability, which is checked before any server
        // call.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val koin = GlobalContext.get()
        val config = koin.get<ConfigRepository>().getDefaultConfig()
        // Only the auth braavos base URL is replaced; every other service keeps its default.
        val services = config.services.copy(auth = config.services.auth.copy(braavos = "http://127.0.0.1:${server.address.port}/"))
        // Cached for an hour under "config", where the app reads its configuration from.
        runBlocking { koin.get<DataStore>().insertEntity("config", config.copy(services = services), LifeTime.set(1, TimeUnit.HOURS), moshiLegacy = false) }
        // ApiUrlManager gets the same services and config, so URLs it builds use the local server
        // too.
        ApiUrlManager.setApiServices(services, config.tagServices, config.copy(services = services))
    }

    @After
    fun tearDown() {
        // Stopping Koin lets the next test's startAppKoin start a fresh graph.
        stopAppKoin()
        server.stop(0)
    }

    /**
     * Returns null once the sheet has been dismissed and removed, which is how the close button is
     * checked.
     */
    private fun AutoPayActivity.cvvDialog() = supportFragmentManager.fragments.filterIsInstance<CvvBottomSheetFragment>().singleOrNull()

    @Test
    fun theCvvQuestionMarkShowsTheCardTypesCvvPlaceAndItsCloseButtonDismissesIt() {
        val activity = Robolectric.buildActivity(AutoPayActivity::class.java, openNativeFeature("autopay_setup")!!).setup().get()
        // Waits up to 30 s for the landing screen, which follows the landing-details reply from
        // the local server.
        waitFor(30_000) { activity.supportFragmentManager.fragments.any { it is AutoPaySetupLandingFragment } }
        // Opens the card capture screen the way the landing screen's add-card choice does.
        activity.onAddCardRequested()
        shadowOf(Looper.getMainLooper()).idle()
        val card = activity.supportFragmentManager.fragments.filterIsInstance<AuthCardPayFragment>().single().binding.cardInformation

        card.editTextCardNumber.setText("4111 1111 1111 1111")
        card.cvv.questionMark.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // requireView throws if the sheet has no view, so this also checks that it was created.
        val visa = activity.cvvDialog()!!.requireView()
        assertNotNull(visa.findViewById(R.id.image_visa))
        visa.findViewById<ImageButton>(R.id.button_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After the cancel click and an idle, no CVV sheet remains in the fragment manager.
        assertNull(activity.cvvDialog())

        // An American Express number is typed into the same field; a new sheet must open for it.
        card.editTextCardNumber.setText("3782 822463 10005")
        card.cvv.questionMark.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val amex = activity.cvvDialog()!!
        // Beyond being added, the second sheet's dialog must actually be on screen.
        assertTrue(amex.dialog!!.isShowing)
        assertNull(amex.requireView().findViewById(R.id.image_visa))
        assertNotNull(amex.requireView().findViewById(R.id.image_cvv))
    }

    @Test
    fun theAccountNumberQuestionMarkOpensItsHelpAndItsCloseButtonDismissesIt() {
        val activity = Robolectric.buildActivity(AutoPayActivity::class.java, openNativeFeature("autopay_setup")!!).setup().get()
        waitFor(30_000) { activity.supportFragmentManager.fragments.any { it is AutoPaySetupLandingFragment } }
        // Opens the bank capture screen the way the landing screen's add-bank choice does.
        activity.onAddBankRequested()
        shadowOf(Looper.getMainLooper()).idle()
        val bank = activity.supportFragmentManager.fragments.filterIsInstance<BankPayFragment>().single().binding.cardInformation

        bank.accountNumber.questionMark.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Looks the fragment up again on each call, so it returns null once the dismissed help is
        // removed.
        fun help() = activity.supportFragmentManager.fragments.filterIsInstance<AccountNumberHelpFragment>().singleOrNull()
        assertTrue(help()!!.dialog!!.isShowing)
        help()!!.requireView().findViewById<ImageButton>(R.id.button_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(help())
    }
}
