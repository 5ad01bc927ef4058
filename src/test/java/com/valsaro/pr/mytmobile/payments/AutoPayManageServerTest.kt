package com.valsaro.pr.mytmobile.payments

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TableLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import com.valsaro.coredata.config.model.ApiUrls
import com.valsaro.datarepository.network.ApiUrlManager
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.payments.autopay.AutoPayActivity
import com.valsaro.pr.mytmobile.payments.autopay.ui.AutoPayManageLandingFragment
import com.valsaro.pr.mytmobile.payments.autopay.ui.AutoPayManageSuccessFragment
import com.valsaro.pr.mytmobile.payments.autopay.ui.AutoPaySelectPaymentFragment
import com.valsaro.testing.openNativeFeature
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.waitFor
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// AutoPay for an enrolled account, as a link opens it (NativeFeatureDeeplinkHandler's
// "autopay_manage"): AutoPayController sees the enrolled method in the landing details and takes
// the manage flow; the update goes to the local payment service through BraavosAutoPayManager.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AutoPayManageServerTest {
    private val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())

    // The service knows one account, 987654321, with two stored bank accounts (W-1, last four 6789,
    // and W-2, last four 4321), AutoPay on with W-1. The landing details are computed from the
    // method it has on record; an update records the stored method the request sends for the
    // account the request names, and answers with the account's line. An AutoPay call without its
    // workflow headers is refused.
    private val lines = mapOf("987654321" to "4255550100")
    private val wallet = mapOf("W-1" to "6789", "W-2" to "4321")
    private val enrolled = ConcurrentHashMap(mapOf("987654321" to "W-1"))
    private fun bank(walletId: String) = """{"walletId":"$walletId","paymentMethodCode":"CHECK","defaultPaymentMethodIndicator":${walletId == "W-1"},
        |"autopayEnabledIndicator":${enrolled["987654321"] == walletId},"isSave":true,"creditCard":null,
        |"bankAccount":{"accountHolderName":"Pat Doe","accountNumber":"ENC-${wallet[walletId]}","accountNumberLastFour":"${wallet[walletId]}",
        |"routingNumber":"021000021","paymentMethodStatus":"VALID","storePaymentMethodIndicator":true}}""".trimMargin()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val body = ex.requestBody.readBytes().decodeToString()
            requests += "${ex.requestMethod} ${ex.requestURI.path} ${ex.requestHeaders.getFirst("sub-workflow-id")} $body"
            val autoPayCall = ex.requestHeaders.getFirst("workflow-id") == "Payments" && ex.requestHeaders.getFirst("sub-workflow-id") == "AUTOPAY"
            val (status, answer) = when {
                !autoPayCall -> 400 to null
                ex.requestMethod == "GET" && ex.requestURI.path == "/v1/autopay-landing-details" -> 200 to """{"nameOnAccount":"Pat Doe","banNumber":"987654321",
                    |"applePayAvailable":false,"isSprintMigratedUser":false,"showMoreMigrationDetails":null,
                    |"autoPayEnabledPaymentMethod":${enrolled["987654321"]?.let { bank(it) }},
                    |"autoPayDetails":{"autoPayDate":"Jan 5","autoPayIndicator":${enrolled["987654321"] != null},"autoPayRecurringDay":"5th",
                    |"autoPayEligibleDiscount":"$5","autoPayEligibilityInd":true,"isInsideBlackoutPeriod":false,"balanceDue":"0.00","billDueDate":"Jan 10",
                    |"currentBillDueDate":null,"isBalancePositive":false,"hasPendingPA":false},
                    |"paymentMethods":{"eligibleForCardPayment":true,"eligibleForBankPayment":true,"eligibleForStoredBankPayment":true,
                    |"eligibleForStoredCardPayment":true,"isWalletCapacityReached":false,"codeCredit":"CREDIT","codeBank":"CHECK",
                    |"paymentInstrumentList":[${bank("W-1")},${bank("W-2")}]}}""".trimMargin()
                ex.requestMethod == "PUT" && ex.requestURI.path == "/v1/autopay" -> {
                    val sent = JsonParser.parseString(body).asJsonObject
                    val account = sent["accountNumber"].asString
                    val walletId = sent["paymentInstrumentList"].asJsonArray.single().asJsonObject["walletId"].asString
                    when {
                        lines[account] == null || enrolled[account] == null -> 404 to null
                        walletId !in wallet -> 400 to null
                        else -> {
                            enrolled[account] = walletId
                            200 to """{"msisdn":"${lines[account]}","reason":null,"status":{"statusCode":"UPDATED"},"statusBody":null,"payment":null,"paymentId":null}"""
                        }
                    }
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
        val local = "http://127.0.0.1:${server.address.port}/"
        val config = GlobalContext.get().get<LoadConfigUseCase>().getDefaultConfig()
        fun ApiUrls.local() = copy(braavos = local)
        ApiUrlManager.setApiServices(config.services.copy(auth = config.services.auth.local(), unauth = config.services.unauth.local()),
            config.tagServices.copy(auth = config.tagServices.auth.local(), unauth = config.tagServices.unauth.local()), config)
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopAppKoin()
    }

    @Test
    fun anEnrolledAccountPicksAnotherStoredMethodAndSavingUpdatesItsAutoPay() {
        val activity = Robolectric.buildActivity(AutoPayActivity::class.java, openNativeFeature("autopay_manage")!!).setup().get()
        waitFor(30_000) { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is AutoPayManageLandingFragment }
        shadowOf(Looper.getMainLooper()).idle()
        // the manage landing shows the method AutoPay is on with; saving it again is not offered
        val bankName = activity.getString(R.string.auto_pay_method_bank)
        assertEquals("$bankName *6789", activity.findViewById<TextView>(R.id.payment_method).text.toString())
        assertFalse(activity.findViewById<View>(R.id.button_agree_autopay).isEnabled)

        // the method row opens the select page, where the other stored bank account is picked
        activity.findViewById<View>(R.id.payment_method_layout).performClick()
        waitFor(30_000) { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is AutoPaySelectPaymentFragment }
        val list = activity.findViewById<RecyclerView>(R.id.payment_method_recycler_view)
        // the screen's frame leaves the list no room and each row fills the list: laid out on its own, scrolled to each row in turn
        fun row(position: Int): View {
            list.scrollToPosition(position)
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(listOf("*6789", "*4321"), (0 until 2).map { row(it).findViewById<TextView>(R.id.last_four_digits).text.toString() })
        row(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.continue_button).performClick()
        waitFor(30_000) {
            activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is AutoPayManageLandingFragment &&
                activity.findViewById<RecyclerView>(R.id.payment_method_recycler_view) == null
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("$bankName *4321", activity.findViewById<TextView>(R.id.payment_method).text.toString())
        assertTrue(activity.findViewById<View>(R.id.button_agree_autopay).isEnabled)

        // the agree button takes a tap a second after the last one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.button_agree_autopay).performClick()
        waitFor(30_000) { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is AutoPayManageSuccessFragment }
        // the update names the account and the picked method, and the service now has it on record
        val sent = JsonParser.parseString(requests.last().substringAfter("AUTOPAY ")).asJsonObject
        assertEquals("987654321", sent["accountNumber"].asString)
        assertEquals("CHECK", sent["code"].asString)
        assertEquals(listOf("GET /v1/autopay-landing-details", "PUT /v1/autopay"), requests.map { it.split(" ").take(2).joinToString(" ") })
        assertEquals("W-2", enrolled["987654321"])
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.auto_pay_on_confirmation_payment, activity.getString(R.string.payments_success_bank_account), "4321"),
            activity.findViewById<TextView>(R.id.confirmation_payment).text.toString())
        // its details name the customer with the line the service answered for the account
        val details = activity.findViewById<TableLayout>(R.id.details_table)
        val detailRows = (0 until details.childCount).map { details.getChildAt(it) }
            .associate { it.findViewById<TextView>(R.id.key).text.toString() to it.findViewById<TextView>(R.id.value).text.toString() }
        assertEquals("Pat Doe (425) 555-0100", detailRows[activity.getString(R.string.auto_pay_success_detail_customer)])
        assertEquals(activity.getString(R.string.payments_success_details_value_bank_type) + " *4321",
            detailRows[activity.getString(R.string.auto_pay_success_detail_method)])
    }
}
