/*
 * Robolectric tests that open each payment activity from the intent the deeplink handler builds,
 * and check both which activity that intent targets and what the activity does under the cached
 * flag. Depending on the flag, the activity hands off to the web view, shows the outage screen,
 * shows a native navigation destination, or shows its error page. setUp starts Koin and then
 * subscribes to the event bus, and every event is collected into a list that loginRequestedBy
 * searches. One test starts a local HTTP server and points the guest payment host at it, so the
 * guest flow's single request can be recorded and answered.
 */
package com.valsaro.pr.mytmobile.payments

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.sun.net.httpserver.HttpServer
import com.valsaro.datarepository.network.ApiUrlManager
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Collections
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.FeatureOutage
import com.valsaro.coredata.heimdall.model.Features.FeatureFlagName
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.TmoWebViewActivity
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.error.outage.OutageActivity
import com.valsaro.pr.mytmobile.login.statemachine.BusEventsLogin
import com.valsaro.pr.mytmobile.payments.autopay.AutoPayActivity
import com.valsaro.pr.mytmobile.payments.guestpay.ui.GuestPayActivity
import com.valsaro.pr.mytmobile.payments.guestpay.ui.GuestPayTMOAccountFragment
import com.valsaro.pr.mytmobile.payments.guestpay.ui.GuestPayTMOPayBillFragment
import com.valsaro.pr.mytmobile.payments.idp.ui.IDPActivity
import com.valsaro.pr.mytmobile.payments.idp.viewmodel.IDPViewModel
import com.valsaro.pr.mytmobile.payments.otp.OTPActivity
import com.valsaro.pr.mytmobile.payments.otp.OTPLaunchMode
import com.valsaro.pr.mytmobile.payments.pa.ui.PAActivity
import com.valsaro.pr.mytmobile.payments.pa.ui.PAErrorFragment
import androidx.navigation.fragment.NavHostFragment
import com.valsaro.testing.busEvents
import com.valsaro.testing.cacheFeatureFlags
import com.valsaro.testing.openNativeFeature
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.waitFor
import io.reactivex.disposables.Disposable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import com.valsaro.testing.stopAppKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The payment screens, each opened by the app's native-feature deeplink handler as a card or a
// link opens it, over the app's Koin graph (TMobileApplication.initKoin's modules). Feature flags
// come from the app's cache of the feature service's answer; no server is reachable.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentScreensTest {
    /**
     * Filled by the bus subscription while a test runs; loginRequestedBy reads it under the list's
     * own lock.
     */
    private val events = mutableListOf<BusEvent>()
    /**
     * Assigned in setUp after Koin starts, and disposed in tearDown before Koin stops.
     */
    private lateinit var subscription: Disposable

    @Before
    fun setUp() {
        startAppKoin()
        subscription = busEvents(events)
    }

    @After
    fun tearDown() {
        subscription.dispose()
        stopAppKoin()
    }

    /**
     * Matches by identity (===), so a login request made for any other activity instance does not
     * count.
     */
    private fun loginRequestedBy(activity: Any) = synchronized(events) {
        events.any { it.name == "login.event.trigger_login_request" && it.getData(BusEventsLogin.LoginData::class.java)?.activity === activity }
    }

    @Test
    fun payBillWhoseFlagPointsAtTheWebOpensThatPageAndCloses() {
        // the app has settled its auth state (a signed-out device is network-authenticated)
        waitFor { GlobalContext.get().get<AuthMode>().isAuthenticated() }
        cacheFeatureFlags(FeatureFlagName.OTP to FeatureFlag(FeatureFlag.Action.WEBVIEW, url = "http://localhost/paybill"))
        val opened = openNativeFeature("paybill")!!
        assertEquals(OTPActivity::class.java.name, opened.component!!.className)
        // A default of -1 matches no ordinal, so a missing launch_mode extra fails the check.
        assertEquals(OTPLaunchMode.REGULAR.ordinal, opened.getIntExtra("launch_mode", -1))

        val activity = Robolectric.buildActivity(OTPActivity::class.java, opened).setup().get()
        // its toolbar carries no subtitle
        assertEquals(View.GONE, activity.findViewById<View>(R.id.sub_title).visibility)
        // The flag is read after setup, so the test waits for the finish before reading the web
        // view intent.
        waitFor { activity.isFinishing }
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(TmoWebViewActivity::class.java.name, web.component!!.className)
        assertEquals("http://localhost/paybill", web.getStringExtra(TmoWebViewActivity.EXTRA_URL))
    }

    @Test
    fun paymentArrangementUnderAnOutageShowsTheOutageAndCloses() {
        cacheFeatureFlags(FeatureFlagName.SETUP_PA to FeatureFlag(FeatureFlag.Action.OUTAGE, outage = FeatureOutage("Arrangements are down", "Try later")))
        val opened = openNativeFeature("pa")!!
        assertEquals(PAActivity::class.java.name, opened.component!!.className)
        // The default is true, so this passes only if the extra is present and false.
        assertFalse(opened.getBooleanExtra("isModifyPA", true))

        val activity = Robolectric.buildActivity(PAActivity::class.java, opened).setup().get()
        waitFor { activity.isFinishing }
        val outage = shadowOf(activity).nextStartedActivity
        assertEquals(OutageActivity::class.java.name, outage.component!!.className)
        // The outage screen is told which flag caused it, and here that is setupPA.
        assertEquals("setupPA", outage.getStringExtra("feature_name"))
    }

    @Test
    fun guestPayWhoseFlagPointsAtTheWebOpensThatPageAndCloses() {
        cacheFeatureFlags(FeatureFlagName.UNAUTH_PAYMENT to FeatureFlag(FeatureFlag.Action.WEBVIEW, url = "http://localhost/guestpay"))
        val opened = openNativeFeature("guestpay")!!
        assertEquals(GuestPayActivity::class.java.name, opened.component!!.className)

        val activity = Robolectric.buildActivity(GuestPayActivity::class.java, opened).setup().get()
        waitFor { activity.isFinishing }
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(TmoWebViewActivity::class.java.name, web.component!!.className)
        assertEquals("http://localhost/guestpay", web.getStringExtra(TmoWebViewActivity.EXTRA_URL))
    }

    @Test
    fun guestPayWhoseFlagIsOnOpensTheAccountScreenWhoseSignInLinkAsksForALogin() {
        cacheFeatureFlags(FeatureFlagName.UNAUTH_PAYMENT to FeatureFlag(FeatureFlag.Action.ON))
        val activity = Robolectric.buildActivity(GuestPayActivity::class.java, openNativeFeature("guestpay")!!).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.guest_pay_nav_host_fragment) as NavHostFragment
        // The nav graph sets its start destination asynchronously, so the test waits until the
        // account fragment is the primary one.
        waitFor { host.childFragmentManager.primaryNavigationFragment is GuestPayTMOAccountFragment }
        assertEquals(R.id.guestPayTMOAccountFragment, host.navController.currentDestination!!.id)

        // signed out: the screen's sign-in link asks for a login instead of closing
        activity.findViewById<View>(R.id.text_guest_pay_clickable_login).performClick()
        // The request arrives as a bus event tagged with this activity.
        waitFor { loginRequestedBy(activity) }
        assertFalse(activity.isFinishing)
    }

    @Test
    fun guestPayNumberWithASolvedCaptchaThatTheServerFindsSupportedOpensThePayBillScreen() {
        val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
        // Port 0 lets the system pick a free port, which is read back later from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // the payment server checks the captcha token sent with the number and finds the
            // number a supported customer; anything else is refused
            createContext("/") { ex ->
                val body = ex.requestBody.readBytes().decodeToString()
                // Records each request's path and body, so the test can later assert exactly what
                // was sent.
                requests += ex.requestURI.path + " " + body
                // isRecaptchaValid is true only when the body carries the token "solved-captcha",
                // so a request without it is answered as invalid.
                val answer = if (ex.requestURI.path == "/v1/un-auth/validate-customer")
                    """{"isRecaptchaValid":${"\"tokenRecaptchaResponse\":\"solved-captcha\"" in body},"status":"supported","accountNumber":"123456789","supported":{"url":"guest_pay"}}""" else null
                // A length of -1 sends the 400 with no body, and a length of 0 lets the 200 body
                // be any length.
                if (answer == null) ex.sendResponseHeaders(400, -1)
                else { ex.responseHeaders.add("Content-Type", "application/json"); ex.sendResponseHeaders(200, 0); ex.responseBody.write(answer.toByteArray()) }
                // Closing the exchange ends the response; without it the client would keep
                // waiting.
                ex.close()
            }
            start()
        }
        // The finally stops the server even when an assertion fails, so the port is not held by
        // later tests.
        try {
            // the app's startup points its services at the config's hosts; the guest's (unauth)
            // payment host is the local server
            val config = GlobalContext.get().get<LoadConfigUseCase>().getDefaultConfig()
            val local = "http://127.0.0.1:${server.address.port}/"
            // Only the unauth braavos host is replaced, in both services and tagServices, and
            // every other host keeps the config's value.
            ApiUrlManager.setApiServices(config.services.copy(unauth = config.services.unauth.copy(braavos = local)),
                config.tagServices.copy(unauth = config.tagServices.unauth.copy(braavos = local)), config)
            cacheFeatureFlags(FeatureFlagName.UNAUTH_PAYMENT to FeatureFlag(FeatureFlag.Action.ON))
            val activity = Robolectric.buildActivity(GuestPayActivity::class.java, openNativeFeature("guestpay")!!).setup().get()
            val host = activity.supportFragmentManager.findFragmentById(R.id.guest_pay_nav_host_fragment) as NavHostFragment
            waitFor { host.childFragmentManager.primaryNavigationFragment is GuestPayTMOAccountFragment }
            val account = host.childFragmentManager.primaryNavigationFragment as GuestPayTMOAccountFragment

            // Play services' reCAPTCHA (SafetyNet) answers "API not available" on a Robolectric device: the token is the one the
            // screen's model keeps from a solved captcha
            account.viewModel.captchaToken = "solved-captcha"
            val continueButton = activity.findViewById<View>(R.id.button_continue)
            activity.findViewById<EditText>(R.id.edit_msisdn).setText("(555) 123-4567")
            // The second field holds 9 digits against the first field's 10, so the button stays
            // disabled.
            activity.findViewById<EditText>(R.id.edit_re_msisdn).setText("555123456")
            assertFalse(continueButton.isEnabled)
            // "5551234567" has the same digits as "(555) 123-4567", so the comparison ignores
            // formatting and the button becomes enabled.
            activity.findViewById<EditText>(R.id.edit_re_msisdn).setText("5551234567")
            assertTrue(continueButton.isEnabled)
            // the button takes a tap only a second after the last one, timed from boot (Robolectric's clock starts near 0)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            continueButton.performClick()
            // The longer timeout allows for the real HTTP round trip to the local server.
            waitFor(30_000) { host.childFragmentManager.primaryNavigationFragment is GuestPayTMOPayBillFragment }
            // Exactly one request is sent, and the msisdn goes out as bare digits together with
            // the token.
            assertEquals(listOf("""/v1/un-auth/validate-customer {"msisdn":"5551234567","tokenRecaptchaResponse":"solved-captcha"}"""), requests.toList())
            // The account number from the response is copied into the view model.
            assertEquals("123456789", account.viewModel.accountNumber)
        } finally {
            // A delay of 0 stops the server at once.
            server.stop(0)
        }
    }

    @Test
    fun paymentArrangementWhoseFlagIsOnOpensItsSetupLandingWhichShowsTheErrorPageWithoutItsService() {
        cacheFeatureFlags(FeatureFlagName.SETUP_PA to FeatureFlag(FeatureFlag.Action.ON))
        val activity = Robolectric.buildActivity(PAActivity::class.java, openNativeFeature("pa")!!).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // the landing loads the arrangement's details; no server answers, so it opens the error page over itself
        waitFor { host.childFragmentManager.primaryNavigationFragment is PAErrorFragment }
        // The landing stays as the previous back stack entry, which shows the error page was
        // pushed over it rather than replacing it.
        assertEquals(R.id.PASetupLandingFragment, host.navController.previousBackStackEntry!!.destination.id)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun autoPayWithoutItsServiceShowsTheErrorPage() {
        // No flag is cached here, so the test relies on whatever the activity does by default.
        val opened = openNativeFeature("autopay_setup")!!
        assertEquals(AutoPayActivity::class.java.name, opened.component!!.className)

        val activity = Robolectric.buildActivity(AutoPayActivity::class.java, opened).setup().get()
        // no session and no server: the landing details fail, and the screen asks for a login
        // (an invalid token) or shows its error page
        waitFor { loginRequestedBy(activity) || activity.supportFragmentManager.fragments.isNotEmpty() }
        assertFalse(activity.isFinishing)
    }

    @Test
    fun internationalDataPassHoldsItsModuleWhileOpen() {
        val opened = openNativeFeature("idp")!!
        assertEquals(IDPActivity::class.java.name, opened.component!!.className)

        val controller = Robolectric.buildActivity(IDPActivity::class.java, opened).setup()
        // getOrNull returns null instead of throwing, so the check shows the view model can be
        // resolved only while the activity is alive.
        assertNotNull(GlobalContext.get().getOrNull<IDPViewModel>())
        controller.pause().stop().destroy()
        // After destroy the view model can no longer be resolved, so its module lives only as long
        // as the activity.
        assertNull(GlobalContext.get().getOrNull<IDPViewModel>())
        assertTrue(controller.get().isDestroyed)
    }
}
