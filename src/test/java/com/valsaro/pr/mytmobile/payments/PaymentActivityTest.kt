package com.valsaro.pr.mytmobile.payments

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.pr.androidcommon.memory.Instances
import com.valsaro.pr.analyticssdk.sdk.activationid.TraceId
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.configmodel.AppConfiguration
import com.valsaro.pr.mytmobile.payments.ui.MakeAPaymentFragment
import com.valsaro.pr.mytmobile.payments.ui.PaymentActivity
import com.valsaro.pr.mytmobile.payments.ui.PaymentFailureFragment
import com.valsaro.testing.AndroidKeyStoreStandIn
import com.valsaro.testing.installAndroidKeyStore
import com.valsaro.testing.releaseTmoApp
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.useAsTmoApp
import com.valsaro.testing.waitFor
import java.net.InetSocketAddress
import java.security.Security
import java.util.Collections
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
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
import org.robolectric.shadows.ShadowNetworkCapabilities

// The legacy one-time payment flow: PaymentActivity.show starts the payments state machine, which
// fetches the bill from the "one_time_payment" settings' bill data URL, here a local server.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentActivityTest {
    private val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    // the bill is answered once the payment screen listens for it, as a real server is slower than the screen
    @Volatile private var screenReady = CountDownLatch(1)
    // how many bill requests the bill server still answers 401 (the session has expired)
    @Volatile private var unauthorizedBills = 0

    // The bill server sums the account's charges into the balance due; the payment server declines
    // a charge over the card's limit with a reason naming the amount it was sent.
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val body = ex.requestBody.readBytes().decodeToString()
            requests += ex.requestMethod + " " + ex.requestURI.path + " " + body
            val (status, answer) = when (ex.requestURI.path) {
                "/v2/native-spm" -> if (unauthorizedBills > 0) { unauthorizedBills--; 401 to null } else {
                    screenReady.await(5, TimeUnit.SECONDS)
                    val due = listOf(30.00f, 12.50f).sum()
                    200 to """{"banNumber":"123456789","nameOnAccount":"Pat Doe","paymentDetails":{"paymentDate":"2026-12-20",
                        |"paymentDueDate":"2026-12-24","totalBalanceDue":$due,"pastDueBalance":0,"transactionType":"BILLPAY"},
                        |"paymentMethods":[{"creditCard":{"cardNumber":"4111111111111234","type":"VISA"}}]}""".trimMargin()
                }
                "/v2/payment-process" -> {
                    val amount = JsonParser.parseString(body).asJsonObject["chargeAmount"].asFloat
                    if (amount > 25f) 201 to """{"code":"LIMIT","category":"DECLINED","message":"Payment declined",
                        |"details":"$amount is over the card's limit"}""".trimMargin()
                    else 200 to """{"paymentId":"P-1","chargeAmount":$amount}"""
                }
                else -> 404 to null
            }
            if (answer == null) ex.sendResponseHeaders(status, -1)
            else { ex.responseHeaders.add("Content-Type", "application/json"); ex.sendResponseHeaders(status, 0); ex.responseBody.write(answer.toByteArray()) }
            ex.close()
        }
        start()
    }

    @Before
    fun setUp() {
        startAppKoin()
        // the callables reach the context through TMobileApplication.tmoapp
        useAsTmoApp(RuntimeEnvironment.getApplication())
        val app = RuntimeEnvironment.getApplication()
        // the callables sign each request with a PoP token: its device keys are kept under a
        // key-store key, and with automatic time on it takes the system time (no NTP query)
        installAndroidKeyStore()
        AsdkContextProvider.initializeContextIfNeeded(app)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        // the payment request names the trace id that the app's life cycle sets when it starts
        TraceId.getInstance().setTraceId(UUID.randomUUID())
        // online, as the callables send nothing offline
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // the app configuration's "one_time_payment" section names the local server
        val base = "http://127.0.0.1:${server.address.port}"
        AppConfiguration.configuration = JsonObject().apply {
            add("one_time_payment", JsonObject().apply {
                addProperty("bill_data_api", "$base/v2/native-spm")
                addProperty("process_pay_api", "$base/v2/payment-process")
            })
        }
    }

    @After
    fun tearDown() {
        server.stop(0)
        AppConfiguration.configuration = null
        Security.removeProvider(AndroidKeyStoreStandIn.NAME)
        releaseTmoApp()
        stopAppKoin()
    }

    // PaymentActivity.show from a screen of the app, as its entry point opens it: show() builds the
    // payments machine (once a process) and at once asks it for the bill
    private fun openPayment(): PaymentActivity {
        val source = Robolectric.buildActivity(Activity::class.java).setup().get()
        PaymentActivity.show(source)
        val activity = Robolectric.buildActivity(PaymentActivity::class.java, shadowOf(source).nextStartedActivity).setup().get()
        screenReady.countDown()
        return activity
    }

    @Test
    fun showsTheBillTheServerComputesOnTheMakeAPaymentScreen() {
        val activity = openPayment()
        val form = activity.supportFragmentManager.findFragmentById(R.id.fragment_container_bill_and_pay)
        assertEquals(MakeAPaymentFragment::class.java, form!!.javaClass)
        waitFor(30_000) { activity.findViewById<TextView>(R.id.payment_balance).text.toString() == "$42.50" }
        assertEquals("**** 1234", activity.findViewById<TextView>(R.id.payment_method).text.toString())
        assertEquals(activity.getString(R.string.native_bill_make_a_payment), activity.headLine.text.toString())
        assertEquals(listOf("GET /v2/native-spm "), requests.toList())
    }

    @Test
    fun aBillRequestAnsweredUnauthorizedLetsTheNextOpeningFetchAndShowTheBill() {
        // the payments machine's own events, in the order it handles them
        val handled = Collections.synchronizedList(mutableListOf<String>())
        val recorder = CoroutineScope(Dispatchers.Default).launch(start = CoroutineStart.UNDISPATCHED) {
            Instances.eventBus().events.collect { handled += it.name }
        }
        try {
            unauthorizedBills = 1
            openPayment()
            waitFor(30_000) { "payments.unauthorized" in handled }
            // opened again (after signing in), the bill is asked for anew and shown
            screenReady = CountDownLatch(1)
            val activity = openPayment()
            waitFor(30_000) { activity.findViewById<TextView>(R.id.payment_balance).text.toString() == "$42.50" }
            assertEquals(listOf("GET /v2/native-spm ", "GET /v2/native-spm "), requests.toList())
        } finally {
            recorder.cancel()
        }
    }

    @Test
    fun aPaymentTheServerDeclinesOpensTheFailureScreenWithItsReason() {
        val activity = openPayment()
        waitFor(30_000) { activity.findViewById<TextView>(R.id.payment_balance).text.toString() == "$42.50" }
        activity.findViewById<android.view.View>(R.id.agree_submit_payment).performClick()
        waitFor(30_000) { activity.supportFragmentManager.findFragmentById(R.id.bill_pay_activity_container) is PaymentFailureFragment }
        assertEquals("Payment declined", activity.findViewById<TextView>(R.id.error_title).text.toString())
        assertEquals("42.5 is over the card's limit", activity.findViewById<TextView>(R.id.error_description).text.toString())
        // the payment request carries the bill's account and balance
        val sent = JsonParser.parseString(requests.last().substringAfter("/v2/payment-process ")).asJsonObject
        assertEquals("123456789", sent["accountNumber"].asString)
        assertEquals(42.5f, sent["chargeAmount"].asFloat)
    }
}
