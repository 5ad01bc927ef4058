/*
 * Runs AutoPay enrollment under Robolectric against an in-process HTTP server on a loopback port.
 * The server is built with each test instance and records every request as method, path,
 * sub-workflow header and body. It answers only the landing-details GET and the enrollment POST.
 * setUp starts Koin and then points the braavos host of every auth and unauth service set at the
 * server; tearDown stops the server before Koin. Each test opens AutoPayActivity from the
 * "autopay_setup" native feature, waits for the landing fragment and checks its texts. The first
 * test also taps agree and checks both the recorded POST and the success screen.
 */
package com.valsaro.pr.mytmobile.payments

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TableLayout
import android.widget.TextView
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import com.valsaro.coredata.config.model.ApiUrls
import com.valsaro.datarepository.network.ApiUrlManager
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.payments.autopay.AutoPayActivity
import com.valsaro.pr.mytmobile.payments.autopay.ui.AutoPaySetupLandingFragment
import com.valsaro.pr.mytmobile.payments.autopay.ui.AutoPaySetupSuccessFragment
import com.valsaro.testing.openNativeFeature
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.waitFor
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Collections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// AutoPay as a link opens it (NativeFeatureDeeplinkHandler's "autopay_setup"): AutoPayController
// loads the landing details through BraavosAutoPayManager and BraavosRepositoryImpl from the
// configuration's Braavos host, here a local payment service.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AutoPayServerTest {
    /**
     * Written by the server's handler thread and read by the test thread, hence the synchronized
     * list. Each entry is "METHOD path subWorkflowId body", and a missing header shows as "null".
     */
    private val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())

    // The service knows one account, 987654321, with one stored bank account (last four 6789) and
    // no AutoPay yet; it enrolls the account the request names with the method it sends, and
    // answers with the account's line. An AutoPay call without its workflow headers is refused.
    private val lines = mapOf("987654321" to "4255550100")
    // stored methods the wallet lists before its bank account
    private var otherMethods = ""
    /**
     * Port 0 lets the system pick a free port, which setUp reads back from server.address. JUnit
     * builds a new test instance, and so a new started server, for each test method.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // A single context on "/" receives every path, so routing is done in the when below.
        createContext("/") { ex ->
            val body = ex.requestBody.readBytes().decodeToString()
            // The tests later split this record on spaces: the first two tokens are method and
            // path, and the body is whatever follows the "AUTOPAY " header value.
            requests += "${ex.requestMethod} ${ex.requestURI.path} ${ex.requestHeaders.getFirst("sub-workflow-id")} $body"
            // Both headers must match exactly; a request missing either one gets a bodiless 400,
            // whatever its path.
            val autoPayCall = ex.requestHeaders.getFirst("workflow-id") == "Payments" && ex.requestHeaders.getFirst("sub-workflow-id") == "AUTOPAY"
            // Each branch yields a status and an optional JSON body; a null body is sent as
            // headers only.
            val (status, answer) = when {
                !autoPayCall -> 400 to null
                // otherMethods is spliced in just before the stored bank account W-1, so a
                // non-empty value must end with a comma to keep the array valid JSON.
                ex.requestMethod == "GET" && ex.requestURI.path == "/v1/autopay-landing-details" -> 200 to """{"nameOnAccount":"Pat Doe","banNumber":"987654321",
                    |"applePayAvailable":false,"isSprintMigratedUser":false,"showMoreMigrationDetails":null,"autoPayEnabledPaymentMethod":null,
                    |"autoPayDetails":{"autoPayDate":"Jan 5","autoPayIndicator":false,"autoPayRecurringDay":"5th","autoPayEligibleDiscount":"$5",
                    |"autoPayEligibilityInd":true,"isInsideBlackoutPeriod":false,"balanceDue":"0.00","billDueDate":"Jan 10","currentBillDueDate":null,
                    |"isBalancePositive":false,"hasPendingPA":false},
                    |"paymentMethods":{"eligibleForCardPayment":true,"eligibleForBankPayment":true,"eligibleForStoredBankPayment":true,
                    |"eligibleForStoredCardPayment":true,"isWalletCapacityReached":false,"codeCredit":"CREDIT","codeBank":"CHECK",
                    |"paymentInstrumentList":[$otherMethods{"walletId":"W-1","paymentMethodCode":"CHECK","defaultPaymentMethodIndicator":true,
                    |"autopayEnabledIndicator":false,"isSave":true,"creditCard":null,
                    |"bankAccount":{"accountHolderName":"Pat Doe","accountNumber":"ENC-6789","accountNumberLastFour":"6789","routingNumber":"021000021",
                    |"paymentMethodStatus":"VALID","storePaymentMethodIndicator":true}}]}}""".trimMargin()
                // The enrollment body must be JSON with a string "accountNumber", which is looked
                // up in lines.
                ex.requestMethod == "POST" && ex.requestURI.path == "/v1/autopay" -> {
                    val account = JsonParser.parseString(body).asJsonObject["accountNumber"].asString
                    // A known account gets 200 with its line as msisdn and status ENROLLED; an
                    // account missing from lines gets a bodiless 404.
                    lines[account]?.let { 200 to """{"msisdn":"$it","reason":null,"status":{"statusCode":"ENROLLED"},"statusBody":null,"payment":null,"paymentId":null}""" } ?: (404 to null)
                }
                else -> 404 to null
            }
            // A length of -1 sends no body, and a length of 0 streams a body of any size; either
            // way the exchange is closed below.
            if (answer == null) ex.sendResponseHeaders(status, -1)
            else { ex.responseHeaders.add("Content-Type", "application/json"); ex.sendResponseHeaders(status, 0); ex.responseBody.write(answer.toByteArray()) }
            // Closing the exchange ends the response, so the client is not left waiting on the
            // open stream.
            ex.close()
        }
        // Starts serving as soon as the field is initialised, before setUp runs.
        start()
    }

    @Before
    fun setUp() {
        // Koin must be running first, because the config is fetched from GlobalContext.
        startAppKoin()
        val local = "http://127.0.0.1:${server.address.port}/"
        // Starts from the app's default config and repoints it, so every other host keeps its
        // configured value.
        val config = GlobalContext.get().get<LoadConfigUseCase>().getDefaultConfig()
        // Copies an ApiUrls with only braavos replaced by the local server's URL.
        fun ApiUrls.local() = copy(braavos = local)
        // Applied to the auth and unauth sets of both services and tagServices, so the landing and
        // enrollment calls reach this server whichever set the client uses.
        ApiUrlManager.setApiServices(config.services.copy(auth = config.services.auth.local(), unauth = config.services.unauth.local()),
            config.tagServices.copy(auth = config.tagServices.auth.local(), unauth = config.tagServices.unauth.local()), config)
    }

    @After
    fun tearDown() {
        // A delay of 0 stops the server at once; this runs before Koin is torn down.
        server.stop(0)
        stopAppKoin()
    }

    @Test
    fun theLandingShowsTheAccountsDetailsAndAgreeingEnrollsItsDefaultMethod() {
        // setup() takes the activity through create, start and resume; the !! fails the test if no
        // intent comes back for "autopay_setup".
        val activity = Robolectric.buildActivity(AutoPayActivity::class.java, openNativeFeature("autopay_setup")!!).setup().get()
        // Waits until the landing fragment fills the container, which happens after the
        // landing-details GET has been answered.
        waitFor(30_000) { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is AutoPaySetupLandingFragment }
        // Runs the pending main-thread work so the landing's views are bound before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        // Each expected text is built from the same string resource with the value the server
        // sent, so the check does not depend on the resource's wording.
        assertEquals(activity.getString(R.string.auto_pay_discount, "$5"), activity.findViewById<TextView>(R.id.discount).text.toString())
        assertEquals(activity.getString(R.string.auto_pay_bill_due, "Jan 10"), activity.findViewById<TextView>(R.id.bill_due).text.toString())
        assertEquals(activity.getString(R.string.auto_pay_first_payment, "Jan 5"), activity.findViewById<TextView>(R.id.first_payment).text.toString())
        // the default stored method, read from the list the service sends under its wire name
        assertEquals(activity.getString(R.string.auto_pay_method_bank) + " *6789", activity.findViewById<TextView>(R.id.payment_method).text.toString())

        // the agree button takes a tap a second after the last one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // This tap sends the enrollment POST to /v1/autopay.
        activity.findViewById<View>(R.id.button_agree_autopay).performClick()
        // The success fragment appears only after the POST is answered with ENROLLED.
        waitFor(30_000) { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is AutoPaySetupSuccessFragment }
        // the enrollment names the account and its default bank account, under the bank code
        val sent = JsonParser.parseString(requests.last().substringAfter("AUTOPAY ")).asJsonObject
        assertEquals("987654321", sent["accountNumber"].asString)
        // CHECK is the codeBank value the landing details sent, carried over to the bank method.
        assertEquals("CHECK", sent["code"].asString)
        // single() also asserts that exactly one instrument was sent.
        assertEquals("W-1", sent["paymentInstrumentList"].asJsonArray.single().asJsonObject["walletId"].asString)
        // Exactly these two calls in this order, with no retries and no other paths.
        assertEquals(listOf("GET /v1/autopay-landing-details", "POST /v1/autopay"), requests.map { it.split(" ").take(2).joinToString(" ") })
        // Lets the success fragment bind its views before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.auto_pay_on_confirmation_payment, activity.getString(R.string.payments_success_bank_account), "6789"),
            activity.findViewById<TextView>(R.id.confirmation_payment).text.toString())
        // its details name the customer with the line the service answered for the account
        val details = activity.findViewById<TableLayout>(R.id.details_table)
        // Turns the details table into a map from row key to row value; if two rows shared a key,
        // associate would keep the last.
        val rows = (0 until details.childCount).map { details.getChildAt(it) }
            .associate { it.findViewById<TextView>(R.id.key).text.toString() to it.findViewById<TextView>(R.id.value).text.toString() }
        // The customer row joins the name on the account with the line the POST answered,
        // formatted as a phone number.
        assertEquals("Pat Doe (425) 555-0100", rows[activity.getString(R.string.auto_pay_success_detail_customer)])
        assertEquals("987654321", rows[activity.getString(R.string.auto_pay_success_detail_account)])
    }

    @Test
    fun aDefaultCardWithoutAnExpiryFlagIsPassedOverForTheValidBankAccount() {
        // Puts a default CREDIT card whose isCardExpired is null ahead of the bank account; the
        // trailing comma joins it to the bank entry in the list.
        otherMethods = """{"walletId":"W-2","paymentMethodCode":"CREDIT","defaultPaymentMethodIndicator":true,"autopayEnabledIndicator":false,
            |"isSave":true,"bankAccount":null,"creditCard":{"billingAddress":{"zip":"98006"},"cardAlias":"ALIAS-4321","cardHolderName":"Pat Doe",
            |"cardNumber":"ENC-4321","cvv":null,"expirationMonthYear":"1229","nickName":null,"paymentMethodStatus":"VALID","type":"VISA",
            |"last4CardNumber":"4321","storePaymentMethodIndicator":true,"isCardExpired":null}},""".trimMargin()
        val activity = Robolectric.buildActivity(AutoPayActivity::class.java, openNativeFeature("autopay_setup")!!).setup().get()
        waitFor(30_000) { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is AutoPaySetupLandingFragment }
        shadowOf(Looper.getMainLooper()).idle()
        // The landing still shows the bank account ending 6789 rather than the card ending 4321.
        assertEquals(activity.getString(R.string.auto_pay_method_bank) + " *6789", activity.findViewById<TextView>(R.id.payment_method).text.toString())
    }
}
