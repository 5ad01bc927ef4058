package com.valsaro.pr.mytmobile.payments

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.sun.net.httpserver.HttpServer
import com.valsaro.coredata.config.model.ApiUrls
import com.valsaro.datarepository.network.ApiUrlManager
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.payments.autopay.AutoPayActivity
import com.valsaro.pr.mytmobile.payments.autopay.ui.AutoPayCancelSuccessFragment
import com.valsaro.pr.mytmobile.payments.autopay.ui.AutoPayManageLandingFragment
import com.valsaro.testing.openNativeFeature
import com.valsaro.testing.startAppKoin
import com.valsaro.testing.stopAppKoin
import com.valsaro.testing.waitFor
import java.net.InetSocketAddress
import java.time.Duration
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
import org.robolectric.shadows.ShadowDialog

// AutoPay of an enrolled account as a link opens it (NativeFeatureDeeplinkHandler's "autopay_setup"):
// AutoPayController finds AutoPay on in the landing details and opens the manage landing, whose
// cancel action asks for confirmation and then deletes AutoPay through BraavosAutoPayManager, here
// against a local payment service.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AutoPayCancelServerTest {
    private val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())

    // The service holds the signed-in account 987654321 with AutoPay on, paid from its stored bank
    // account (last four 6789). The delete names no account (no body, no account header), so it
    // cancels the signed-in account's AutoPay; with AutoPay already off it refuses, saying so. The
    // landing details answer from the current state. An AutoPay call without its workflow headers
    // is refused.
    @Volatile private var autoPayOn = true
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            requests += "${ex.requestMethod} ${ex.requestURI.path}"
            val autoPayCall = ex.requestHeaders.getFirst("workflow-id") == "Payments" && ex.requestHeaders.getFirst("sub-workflow-id") == "AUTOPAY"
            val (status, answer) = when {
                !autoPayCall -> 400 to null
                ex.requestMethod == "GET" && ex.requestURI.path == "/v1/autopay-landing-details" -> 200 to landing(autoPayOn)
                ex.requestMethod == "DELETE" && ex.requestURI.path == "/v1/autopay" -> if (autoPayOn) {
                    autoPayOn = false
                    200 to """{"msisdn":"4255550100","reason":null,"status":{"statusCode":"CANCELLED"},"statusBody":null,"payment":null,"paymentId":null}"""
                } else {
                    404 to """{"code":"NO_AUTOPAY","category":"HARD_DECLINE","title":"AutoPay is off","description":"Account 987654321 has no AutoPay to cancel"}"""
                }
                else -> 404 to null
            }
            if (answer == null) ex.sendResponseHeaders(status, -1)
            else { ex.responseHeaders.add("Content-Type", "application/json"); ex.sendResponseHeaders(status, 0); ex.responseBody.write(answer.toByteArray()) }
            ex.close()
        }
        start()
    }

    private fun landing(on: Boolean): String {
        val method = """{"walletId":"W-1","paymentMethodCode":"CHECK","defaultPaymentMethodIndicator":true,
            |"autopayEnabledIndicator":$on,"isSave":true,"creditCard":null,
            |"bankAccount":{"accountHolderName":"Pat Doe","accountNumber":"ENC-6789","accountNumberLastFour":"6789","routingNumber":"021000021",
            |"paymentMethodStatus":"VALID","storePaymentMethodIndicator":true}}""".trimMargin()
        return """{"nameOnAccount":"Pat Doe","banNumber":"987654321",
            |"applePayAvailable":false,"isSprintMigratedUser":false,"showMoreMigrationDetails":null,"autoPayEnabledPaymentMethod":${if (on) method else "null"},
            |"autoPayDetails":{"autoPayDate":"Jan 5","autoPayIndicator":$on,"autoPayRecurringDay":"5th","autoPayEligibleDiscount":"$5",
            |"autoPayEligibilityInd":true,"isInsideBlackoutPeriod":false,"balanceDue":"0.00","billDueDate":"Jan 10","currentBillDueDate":null,
            |"isBalancePositive":false,"hasPendingPA":false},
            |"paymentMethods":{"eligibleForCardPayment":true,"eligibleForBankPayment":true,"eligibleForStoredBankPayment":true,
            |"eligibleForStoredCardPayment":true,"isWalletCapacityReached":false,"codeCredit":"CREDIT","codeBank":"CHECK",
            |"paymentInstrumentList":[$method]}}""".trimMargin()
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

    /** Opens AutoPay by its link, waits for the manage landing, taps cancel and returns the confirmation dialog. */
    private fun openAndAskToCancel(): Pair<AutoPayActivity, AlertDialog> {
        val activity = Robolectric.buildActivity(AutoPayActivity::class.java, openNativeFeature("autopay_setup")!!).setup().get()
        waitFor(30_000) { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is AutoPayManageLandingFragment }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.auto_pay_method_bank) + " *6789", activity.findViewById<TextView>(R.id.payment_method).text.toString())
        // the cancel button takes a tap a second after the last one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.auto_pay_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // with AutoPay's discount and nothing outstanding, the account is told it loses the discount
        assertEquals(activity.getString(R.string.auto_pay_cancel_dialog_lost_amount, "$5"), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        return activity to dialog
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun confirmingTheCancelDeletesAutoPayAndShowsTheConfirmation() {
        val (activity, dialog) = openAndAskToCancel()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor(30_000) { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is AutoPayCancelSuccessFragment }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("GET /v1/autopay-landing-details", "DELETE /v1/autopay"), requests.toList())
        // the confirmation names the discount given up; with nothing outstanding there is no bill to pay
        assertEquals(activity.getString(R.string.auto_pay_off_confirmation_description, "$5"), activity.findViewById<TextView>(R.id.confirmation_discount).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.confirmation_discount).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.confirmation_outstanding_bill).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.button_make_a_payment).visibility)
    }

    @Test
    fun aRefusedCancelShowsTheServicesReasonAndKeepsTheManageLanding() {
        val (activity, confirmation) = openAndAskToCancel()
        // AutoPay was cancelled elsewhere after the landing loaded
        autoPayOn = false
        confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor(30_000) { ShadowDialog.getLatestDialog().let { it !== confirmation && it?.isShowing == true } && !confirmation.isShowing }
        val error = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(listOf("GET /v1/autopay-landing-details", "DELETE /v1/autopay"), requests.toList())
        assertTrue(texts(error.window!!.decorView).containsAll(listOf("AutoPay is off", "Account 987654321 has no AutoPay to cancel")))
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is AutoPayManageLandingFragment)
    }
}
