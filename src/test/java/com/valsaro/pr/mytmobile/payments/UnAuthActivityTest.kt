/*
 * Drives UnAuthActivity under Robolectric through its navigation graph. One test checks the start
 * screen, its title and its page id. The other walks a phone number through the selection, account
 * and pay screens against a local HttpServer. Koin and the app instance are set up before each
 * test and released after it, and the static cached UnAuthPaymentConfig model is cleared so that
 * one test's server URL cannot reach another test. The second test records each request path and
 * body the server gets, so it can assert that one validation call went out and that the pay
 * screen's empty-form check sent nothing.
 */
package com.valsaro.pr.mytmobile.payments

import android.Manifest
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import com.sun.net.httpserver.HttpServer
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.payments.unauth.config.Services
import com.valsaro.pr.mytmobile.payments.unauth.config.UnAuthPaymentConfig
import com.valsaro.pr.mytmobile.payments.unauth.config.UnAuthPaymentModel
import com.valsaro.pr.mytmobile.payments.unauth.ui.UnAuthActivity
import com.valsaro.pr.mytmobile.payments.unauth.ui.UnAuthSelectionFragment
import com.valsaro.pr.mytmobile.payments.unauth.ui.UnAuthTMOMainFragment
import com.valsaro.pr.mytmobile.payments.unauth.ui.UnAuthTMOPayFragment
import com.valsaro.testing.releaseTmoApp
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.useAsTmoApp
import com.valsaro.testing.waitFor
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Collections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

// The older guest pay flow, UnAuthActivity over the guest pay graph, on the app's Koin graph.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UnAuthActivityTest {
    @Before
    fun setUp() {
        // Koin is started before any activity is built in the tests, so whatever the screens
        // resolve from it is present.
        startAppKoin()
        // the callables reach the context through TMobileApplication.tmoapp
        useAsTmoApp(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        // cachedModel is a static field that outlives the test instance, so the local URL set by
        // the second test is cleared here.
        UnAuthPaymentConfig.cachedModel = null
        releaseTmoApp()
        stopAppKoin()
    }

    /**
     * The host's childFragmentManager.primaryNavigationFragment is the screen shown at the moment,
     * and the tests poll it to follow navigation.
     */
    private fun host(activity: UnAuthActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    @Test
    fun opensOnTheCarrierSelectionUnderTheGuestPayTitle() {
        val activity = Robolectric.buildActivity(UnAuthActivity::class.java).setup().get()
        val host = host(activity)
        // Navigation can settle after setup() returns, so the tests wait for the start destination
        // instead of asserting it at once.
        waitFor { host.childFragmentManager.primaryNavigationFragment is UnAuthSelectionFragment }
        assertEquals(activity.getString(R.string.guest_pay_title), activity.findViewById<TextView>(R.id.title).text.toString())
        // The shared view model's pageId must be the selection page's id while that screen is
        // shown.
        assertEquals(activity.getString(R.string.page_id_guest_selection), activity.getViewModel().pageId)
    }

    @Test
    fun aNumberTheServerFindsSupportedOpensThePayScreenWhichWillNotPayWithoutAnAmountOrACard() {
        // The list is synchronized because the server's handler runs on the server's own thread
        // while the test thread reads the list.
        val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
        // Port 0 lets the system pick a free port, read back later from server.address.port. A
        // backlog of 0 takes the system default.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // the payment server finds a number sent with a captcha token a supported customer
            createContext("/") { ex ->
                val body = ex.requestBody.readBytes().decodeToString()
                requests += ex.requestURI.path + " " + body
                // Only the validate-customer path with the solved-captcha token in its body gets
                // the supported-customer JSON. Any other request gets a 400, so a wrong path or a
                // lost token fails the step.
                val answer = if (ex.requestURI.path == "/v1/un-auth/validate-customer" && "\"tokenRecaptchaResponse\":\"solved-captcha\"" in body)
                    """{"isRecaptchaValid":true,"status":"supported","accountNumber":"123456789","supported":{"url":"guest_pay"}}""" else null
                // A 400 has length -1, which means no body. A 200 has length 0, which means a
                // chunked body of any size, ended by ex.close() below.
                if (answer == null) ex.sendResponseHeaders(400, -1)
                else { ex.responseHeaders.add("Content-Type", "application/json"); ex.sendResponseHeaders(200, 0); ex.responseBody.write(answer.toByteArray()) }
                ex.close()
            }
            start()
        }
        // The finally block stops the server even when an assertion fails, so its thread and port
        // do not outlive the test.
        try {
            // online, as the callables send nothing offline
            val app = RuntimeEnvironment.getApplication()
            // Granting ACCESS_NETWORK_STATE and giving the active network the INTERNET capability
            // make the shadow ConnectivityManager report the device as online.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
            val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
                .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
            // the flow's "unauth_payment" configuration names the local server
            UnAuthPaymentConfig.cachedModel = UnAuthPaymentModel(services = Services("http://127.0.0.1:${server.address.port}/v1",
                "/un-auth/validate-customer", "/un-auth/payment-process"))
            // The model is set before the activity is built. Its base URL ends in /v1 and its
            // routes begin with /un-auth, so the server sees /v1/un-auth/validate-customer, the
            // one path it answers.
            val activity = Robolectric.buildActivity(UnAuthActivity::class.java).setup().get()
            val host = host(activity)
            waitFor { host.childFragmentManager.primaryNavigationFragment is UnAuthSelectionFragment }
            // the T-Mobile button opens the flow's own account screen (the configuration is native by default)
            activity.findViewById<View>(R.id.button_tmobile).performClick()
            waitFor { host.childFragmentManager.primaryNavigationFragment is UnAuthTMOMainFragment }

            // Play services' reCAPTCHA is not available on a Robolectric device: the token is the
            // one the shared view model keeps from a solved captcha
            activity.getViewModel().captchaToken = "solved-captcha"
            // Both number fields hold the same ten digits. The body asserted below shows the
            // number sent exactly as typed here.
            activity.findViewById<EditText>(R.id.edit_msisdn).setText("5551234567")
            activity.findViewById<EditText>(R.id.edit_re_msisdn).setText("5551234567")
            // the button takes a tap only a second after the last one
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            activity.findViewById<View>(R.id.button_continue).performClick()
            // The 30-second bound leaves time for the socket round trip to the local server before
            // the pay screen opens.
            waitFor(30_000) { host.childFragmentManager.primaryNavigationFragment is UnAuthTMOPayFragment }
            // There is exactly one request, and its body has this key order. An extra call or a
            // reordered body fails here.
            assertEquals(listOf("""/v1/un-auth/validate-customer {"msisdn":"5551234567","tokenRecaptchaResponse":"solved-captcha"}"""), requests.toList())
            // accountNumber comes from the server's answer, which shows that the response was
            // parsed into the shared view model.
            assertEquals("123456789", activity.getViewModel().accountNumber)

            // no amount and no card: nothing is sent, and the dialog names both
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            activity.findViewById<View>(R.id.button_agree_submit).performClick()
            // idle() runs the queued main-thread work so the dialog exists before it is fetched.
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // Each message is followed by a line separator, the last one included, so the expected
            // text ends with one too.
            assertEquals(activity.getString(R.string.guest_pay_invalid_amount) + System.lineSeparator() +
                    activity.getString(R.string.guest_pay_invalid_payment_method) + System.lineSeparator(),
                dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            // The count is still one: the failed form check sent no payment request.
            assertEquals(1, requests.size)
        } finally {
            // stop(0) closes the server at once, without waiting for open exchanges.
            server.stop(0)
        }
    }
}
