package com.valsaro.pr.mytmobile.payments

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import com.valsaro.coredata.config.model.ApiUrls
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.Features.FeatureFlagName
import com.valsaro.datarepository.network.ApiUrlManager
import com.valsaro.pr.androidcommon.ui.view.TmoTidbitView
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.payments.pa.ui.PAActivity
import com.valsaro.pr.mytmobile.payments.pa.ui.PAConfirmationFragment
import com.valsaro.pr.mytmobile.payments.pa.ui.PADeleteConfirmationFragment
import com.valsaro.pr.mytmobile.payments.pa.ui.PADeleteReviewFragment
import com.valsaro.pr.mytmobile.payments.pa.ui.PAErrorFragment
import com.valsaro.pr.mytmobile.payments.pa.ui.PASelectPaymentFragment
import com.valsaro.pr.mytmobile.payments.pa.ui.PASetupLandingFragment
import com.valsaro.testing.cacheFeatureFlags
import com.valsaro.testing.openNativeFeature
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.waitFor
import java.math.BigDecimal
import java.net.InetSocketAddress
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Collections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The payment arrangement as its link opens it (NativeFeatureDeeplinkHandler's "pa", its setup
// flag on): PASetupLandingViewModel loads the details and sends the setup through
// PaymentArrangementRepositoryImpl to the configuration's Braavos host, here a local payment
// service.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentArrangementServerTest {
    private val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val today = LocalDate.now()

    // The service knows one account, 987654321, with $40.00 past due out of $120.00, eligible for
    // an arrangement starting today, and one stored bank account (last four 6789) in wallet W-1.
    // It sets up an arrangement whose installments add up to the past-due balance and are paid
    // from the account's wallet, and refuses any other; a call without the arrangement's
    // workflow headers is refused.
    // When it holds an existing arrangement, the details report it instead of the new-arrangement
    // terms, and a DELETE of the arrangement removes the one it holds (refused when none is held),
    // answering with the balance then owed. The stored bank account is flagged as the arrangement's
    // when the one held is paid from it, and a PUT of the arrangement moves it to the wallet method
    // it names (refused when none is held, or the wallet or account is not the account's).
    // With savings set, a savings account (ENC-1111) is stored ahead of the default bank account.
    private val pastDue = BigDecimal("40.00")
    @Volatile private var wallet = "W-1"
    @Volatile private var savings = false
    @Volatile private var arrangement: String? = null
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val body = ex.requestBody.readBytes().decodeToString()
            requests += "${ex.requestMethod} ${ex.requestURI.path} $body"
            val paCall = ex.requestHeaders.getFirst("workflow-id") == "Payments" && ex.requestHeaders.getFirst("sub-workflow-id") == "PA"
            val (status, answer) = when {
                !paCall -> 400 to null
                ex.requestMethod == "DELETE" && ex.requestURI.path == "/v1/payment-arrangement-details" -> {
                    if (arrangement == null) 404 to """{"category":"NO_ARRANGEMENT","title":"No arrangement","description":"987654321"}"""
                    else { arrangement = null; 200 to """{"status":"DELETED","isEligibleForPA":true,"isEligibleForOtp":true,"autoPayIndicator":false,
                        |"autoPayDate":"","totalDue":"120.00","otpDetails":{"pastDue":$pastDue,"billDueDate":"${today.plusDays(10)}"}}""".trimMargin() }
                }
                ex.requestMethod == "GET" && ex.requestURI.path == "/v2/payment-arrangement-details" -> 200 to """{"ban":"987654321","hasPASetup":${arrangement != null},
                    |${arrangement?.let { "\"existingPAInfo\":$it," } ?: ""}
                    |"customerType":"NON_SUSPENDED","paymentInfo":{"pastDueAmountGreaterThan30days":0,"billDueDate":"${today.plusDays(10)}",
                    |"nextBillDueDate":"${today.plusDays(40)}","autoPayOnHoldInd":false,"totalDueBalance":120.00,"pastDueBalance":$pastDue},
                    |"newPAInfo":{"isPAEligible":true,"firstDepositPaymentRequired":false,"maxDaysFirstInstallment":8,"maxInstallmentInterval":14,
                    |"startDate":"$today","pastDuePADetails":{"minDueForFirstInstallment":10,"maxInstallments":2,"defaultInstallments":2}},
                    |"paymentMethodsInfo":{"eligibleForCardPayment":true,"eligibleForBankPayment":true,"eligibleForStoredCardPayment":true,
                    |"eligibleForStoredBankPayment":true,"isWalletCapacityReached":false,"walletId":"$wallet",
                    |"paymentInstrumentList":[${if (savings) """{"paymentMethodCode":"CHECK","defaultPaymentMethodIndicator":false,"autopayEnabledIndicator":false,
                    |"paymentArrangementEnabledIndicator":false,"bankAccount":{"accountHolderName":"Pat Doe","accountNumber":"ENC-1111",
                    |"routingNumber":"021000021","paymentMethodStatus":"VALID"}},""" else ""}{"paymentMethodCode":"CHECK","defaultPaymentMethodIndicator":true,"autopayEnabledIndicator":false,
                    |"paymentArrangementEnabledIndicator":${arrangement?.contains("\"ENC-6789\"") == true},
                    |"bankAccount":{"accountHolderName":"Pat Doe","accountNumber":"ENC-6789","routingNumber":"021000021","paymentMethodStatus":"VALID"}}]}}""".trimMargin()
                ex.requestMethod == "POST" && ex.requestURI.path == "/v1/payment-arrangement" -> {
                    val sent = JsonParser.parseString(body).asJsonObject
                    val total = sent["paymentInstallments"].asJsonArray.sumOf { it.asJsonObject["paymentAmount"].asBigDecimal }
                    val sentWallet = sent["paymentMethod"]?.asJsonObject?.get("walletPaymentDetails")?.asJsonObject?.get("walletId")?.asString
                    if (total.compareTo(pastDue) == 0 && sentWallet == wallet) 200 to null
                    else 422 to """{"category":"INVALID_ARRANGEMENT","title":"Arrangement refused","description":"$total from $sentWallet"}"""
                }
                ex.requestMethod == "PUT" && ex.requestURI.path == "/v1/payment-arrangement" -> {
                    val sentWallet = JsonParser.parseString(body).asJsonObject["paymentMethod"]?.asJsonObject?.get("walletPaymentDetails")?.asJsonObject
                    val account = sentWallet?.get("bankAccount")?.asJsonObject?.get("accountNumber")?.asString
                    if (arrangement != null && sentWallet?.get("walletId")?.asString == wallet && account == "ENC-6789") 200 to null
                    else 422 to """{"category":"INVALID_ARRANGEMENT","title":"Update refused","description":"$account"}"""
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

    // Opens the "pa" link and waits for the landing to show the account's details.
    private fun openLanding(): PAActivity {
        cacheFeatureFlags(FeatureFlagName.SETUP_PA to FeatureFlag(FeatureFlag.Action.ON))
        val activity = Robolectric.buildActivity(PAActivity::class.java, openNativeFeature("pa")!!).setup().get()
        waitFor(30_000) { activity.findViewById<TextView>(R.id.banner_message)?.text?.isNotEmpty() == true }
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private val PAActivity.current get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    @Test
    fun theLandingShowsTheAccountsPastDueSplitInTwoAndSubmittingSetsItUpFromTheDefaultMethod() {
        val activity = openLanding()
        assertTrue(activity.current is PASetupLandingFragment)
        // the past-due balance, due on the bill's date
        assertEquals(activity.getString(R.string.pa_bill_is_due_on, "$40.00", DateTimeFormatter.ofPattern("MMM. dd, yyyy").format(today.plusDays(10))),
            activity.findViewById<TextView>(R.id.banner_message).text.toString())
        // split in two installments of $20.00, then the total
        val schedule = activity.findViewById<RecyclerView>(R.id.scheduled_payments)
        assertEquals(3, schedule.adapter!!.itemCount)
        assertEquals("$20.00", schedule.getChildAt(0).findViewById<TextView>(R.id.payment_amount).text.toString())
        // the default stored bank account is chosen, and the agreement can be sent
        val submit = activity.findViewById<View>(R.id.submit_button)
        assertTrue(submit.isEnabled)

        // the button takes a tap a second after the last one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        submit.performClick()
        waitFor(30_000) { activity.current is PAConfirmationFragment }
        assertEquals(listOf("GET /v2/payment-arrangement-details", "POST /v1/payment-arrangement"), requests.map { it.split(" ").take(2).joinToString(" ") })
        // the past-due arrangement: a week from the start, then two weeks on, from wallet W-1's bank account
        val sent = JsonParser.parseString(requests.last().substringAfter("arrangement ")).asJsonObject
        assertEquals("PAST_DUE", sent["installmentType"].asString)
        assertEquals(listOf("${today.plusDays(7)}", "${today.plusDays(21)}"), sent["paymentInstallments"].asJsonArray.map { it.asJsonObject["paymentDate"].asString })
        assertEquals("ENC-6789", sent["paymentMethod"].asJsonObject["walletPaymentDetails"].asJsonObject["bankAccount"].asJsonObject["accountNumber"].asString)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.pa_confirmation_title), activity.findViewById<TextView>(R.id.confirmation_title_text).text.toString())
    }

    @Test
    fun theMethodRowOpensThePickerAndTheRowChosenThereIsTheMethodSent() {
        savings = true
        val activity = openLanding()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.payment_method_container).performClick()
        waitFor(30_000) { (activity.current as? PASelectPaymentFragment)?.view != null }
        // the default account is listed first, then the savings account
        val list = activity.current!!.requireView().findViewById<RecyclerView>(R.id.payment_method_recycler_view)
        waitFor { shadowOf(Looper.getMainLooper()).idle(); list.childCount >= 2 }
        assertTrue(list.getChildAt(0).findViewById<TextView>(R.id.last_four_digits).text.endsWith("6789"))
        assertTrue(list.getChildAt(1).findViewById<TextView>(R.id.last_four_digits).text.endsWith("1111"))
        list.getChildAt(1).performClick()
        activity.findViewById<View>(R.id.continue_button).performClick()
        waitFor(30_000) { (activity.current as? PASetupLandingFragment)?.view != null }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.submit_button).performClick()
        waitFor(30_000) { activity.current is PAConfirmationFragment || activity.current is PAErrorFragment }
        val sent = JsonParser.parseString(requests.last().substringAfter("arrangement ")).asJsonObject
        assertEquals("ENC-1111", sent["paymentMethod"].asJsonObject["walletPaymentDetails"].asJsonObject["bankAccount"].asJsonObject["accountNumber"].asString)
    }

    @Test
    fun anArrangementTheServiceRefusesOpensTheErrorPageNotTheConfirmation() {
        val activity = openLanding()
        // the account moves to a new wallet after the landing loaded the old one
        wallet = "W-2"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.submit_button).performClick()
        waitFor(30_000) { activity.current is PAErrorFragment || activity.current is PAConfirmationFragment }
        assertTrue(activity.current is PAErrorFragment)
        assertEquals("POST /v1/payment-arrangement", requests.last().split(" ").take(2).joinToString(" "))
    }

    @Test
    fun deletingTheExistingArrangementFromItsReviewSendsTheDeleteAndEndsOnTheDeleteConfirmation() {
        // the account already pays its past due in two installments of $20.00 from its bank account
        arrangement = """{"totalInstallmentAmount":40.00,"isBlackout":false,"paymentModifiable":true,"isDeletePAEligible":true,
            |"existingPaymentMethodInfo":{"paymentType":"BANK","bankAccount":{"nickname":"Checking","accountNumber":"ENC-6789"}},
            |"installmentDetails":[{"installmentNumber":1,"installmentDate":"${today.plusDays(7)}","remainingDays":7,"amount":20.00,"status":"SCHEDULED"},
            |{"installmentNumber":2,"installmentDate":"${today.plusDays(21)}","remainingDays":21,"amount":20.00,"status":"SCHEDULED"}]}""".trimMargin()
        cacheFeatureFlags(FeatureFlagName.SETUP_PA to FeatureFlag(FeatureFlag.Action.ON), FeatureFlagName.DELETE_PA to FeatureFlag(FeatureFlag.Action.ON))
        val activity = Robolectric.buildActivity(PAActivity::class.java, openNativeFeature("pa")!!).setup().get()
        waitFor(30_000) { activity.findViewById<TextView>(R.id.title_text)?.text?.toString() == activity.getString(R.string.pa_modify_title) }
        shadowOf(Looper.getMainLooper()).idle()
        // the landing shows the arrangement held: its two installments, then the total, and offers its removal
        assertTrue(activity.current is PASetupLandingFragment)
        val schedule = activity.findViewById<RecyclerView>(R.id.scheduled_payments)
        assertEquals(3, schedule.adapter!!.itemCount)
        assertEquals("$20.00", schedule.getChildAt(0).findViewById<TextView>(R.id.payment_amount).text.toString())
        val deletePa = activity.findViewById<View>(R.id.delete_pa_button)
        assertEquals(View.VISIBLE, deletePa.visibility)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        deletePa.performClick()
        waitFor(30_000) { activity.current is PADeleteReviewFragment && activity.current?.view != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.current!!.requireView().findViewById<View>(R.id.delete_button).performClick()
        waitFor(30_000) { activity.current is PADeleteConfirmationFragment || activity.current is PAErrorFragment }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.current is PADeleteConfirmationFragment)
        assertEquals(listOf("GET /v2/payment-arrangement-details", "DELETE /v1/payment-arrangement-details"), requests.map { it.split(" ").take(2).joinToString(" ") })
        // the service no longer holds it, and the confirmation offers a new one and the past-due payment
        assertEquals(null, arrangement)
        val confirmation = activity.current!!.requireView()
        assertEquals(View.VISIBLE, confirmation.findViewById<View>(R.id.setup_arrangement_button).visibility)
        val tidbit = confirmation.findViewById<TmoTidbitView>(R.id.make_payment_tidbit)
        assertEquals(View.VISIBLE, tidbit.visibility)
        assertEquals(activity.getString(R.string.pa_delete_confirm_pay_past_due), tidbit.messageView.text.toString())
    }

    /** The landing of an arrangement the account already holds: its past due in two installments of $20.00 from its stored bank account. */
    private fun openModifyLanding(): PAActivity {
        arrangement = """{"totalInstallmentAmount":40.00,"isBlackout":false,"paymentModifiable":true,"isDeletePAEligible":false,
            |"existingPaymentMethodInfo":{"paymentType":"BANK","bankAccount":{"nickname":"Checking","accountNumber":"ENC-6789"}},
            |"installmentDetails":[{"installmentNumber":1,"installmentDate":"${today.plusDays(7)}","remainingDays":7,"amount":20.00,"status":"SCHEDULED"},
            |{"installmentNumber":2,"installmentDate":"${today.plusDays(21)}","remainingDays":21,"amount":20.00,"status":"SCHEDULED"}]}""".trimMargin()
        cacheFeatureFlags(FeatureFlagName.SETUP_PA to FeatureFlag(FeatureFlag.Action.ON))
        val activity = Robolectric.buildActivity(PAActivity::class.java, openNativeFeature("pa")!!).setup().get()
        waitFor(30_000) { activity.findViewById<TextView>(R.id.title_text)?.text?.toString() == activity.getString(R.string.pa_modify_title) }
        shadowOf(Looper.getMainLooper()).idle()
        // the landing shows the arrangement held, paid from the bank account, which can be sent again
        assertTrue(activity.current is PASetupLandingFragment)
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.scheduled_payments).adapter!!.itemCount)
        val submit = activity.findViewById<View>(R.id.submit_button)
        assertTrue(submit.isEnabled)
        return activity
    }

    @Test
    fun submittingTheExistingArrangementFromItsLandingSendsTheUpdateWithItsBankAccountAndEndsOnTheModifiedConfirmation() {
        val activity = openModifyLanding()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.submit_button).performClick()
        waitFor(30_000) { activity.current is PAConfirmationFragment || activity.current is PAErrorFragment }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.current is PAConfirmationFragment)
        assertEquals(listOf("GET /v2/payment-arrangement-details", "PUT /v1/payment-arrangement"), requests.map { it.split(" ").take(2).joinToString(" ") })
        // the update names the wallet's bank account
        val sent = JsonParser.parseString(requests.last().substringAfter("arrangement ")).asJsonObject["paymentMethod"].asJsonObject
        assertEquals("WALLET", sent["paymentChoice"].asString)
        assertEquals("W-1", sent["walletPaymentDetails"].asJsonObject["walletId"].asString)
        assertEquals("ENC-6789", sent["walletPaymentDetails"].asJsonObject["bankAccount"].asJsonObject["accountNumber"].asString)
        assertEquals(activity.getString(R.string.pa_confirmation_modified_title), activity.findViewById<TextView>(R.id.confirmation_title_text).text.toString())
    }

    @Test
    fun anUpdateTheServiceRefusesOpensTheErrorPageNotTheConfirmation() {
        val activity = openModifyLanding()
        // the account moves to a new wallet after the landing loaded the old one
        wallet = "W-2"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.submit_button).performClick()
        waitFor(30_000) { activity.current is PAErrorFragment || activity.current is PAConfirmationFragment }
        assertTrue(activity.current is PAErrorFragment)
        assertEquals("PUT /v1/payment-arrangement", requests.last().split(" ").take(2).joinToString(" "))
    }
}
