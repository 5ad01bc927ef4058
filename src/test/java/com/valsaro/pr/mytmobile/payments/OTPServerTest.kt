package com.valsaro.pr.mytmobile.payments

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import com.valsaro.coredata.config.model.ApiUrls
import com.valsaro.coredata.heimdall.model.FeatureFlag
import com.valsaro.coredata.heimdall.model.Features.FeatureFlagName
import com.valsaro.datarepository.network.ApiUrlManager
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.payments.otp.OTPActivity
import com.valsaro.pr.mytmobile.payments.otp.ui.OTPLandingFragment
import com.valsaro.pr.mytmobile.payments.otp.ui.OTPSuccessFragment
import com.valsaro.testing.cacheFeatureFlags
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

// The one-time payment as the pay-bill link opens it (NativeFeatureDeeplinkHandler's "paybill",
// its feature flag on): OTPController loads the landing details and sends the payment through
// BraavosOTPManager and BraavosRepositoryImpl to the configuration's Braavos host, here a local
// payment service.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OTPServerTest {
    private val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    // the account's card takes charges up to this amount
    private var cardLimit = 100f

    // The service sums the account's charges into its balance and charges the card the amount it
    // is sent, answering a charge over the card's limit with a 500 decline naming that amount.
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val body = ex.requestBody.readBytes().decodeToString()
            requests += "${ex.requestMethod} ${ex.requestURI.path} ${ex.requestHeaders.getFirst("sub-workflow-id")} $body"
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
                    val sent = JsonParser.parseString(body).asJsonObject
                    val amount = sent["chargeAmount"].asFloat
                    if (amount > cardLimit) 500 to """{"category":"HARD_DECLINE","title":"Card declined","description":"$amount is over the card's limit"}"""
                    else 200 to """{"authorizationId":"A-${sent["accountNumber"].asString}","authorizationTime":null,"chargeAmount":$amount,
                        |"merchantId":"M-1","paymentId":"P-1"}""".trimMargin()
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
        // the controller asks for its flags once the app has settled its auth state
        waitFor { GlobalContext.get().get<AuthMode>().isAuthenticated() }
        cacheFeatureFlags(FeatureFlagName.OTP to FeatureFlag(FeatureFlag.Action.ON))
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopAppKoin()
    }

    private fun OTPActivity.screen() =
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    // opens the pay-bill screen on its landing and pays the total balance with the stored card
    private fun payTheBalance(): OTPActivity {
        val activity = Robolectric.buildActivity(OTPActivity::class.java, openNativeFeature("paybill")!!).setup().get()
        waitFor(10_000) { activity.screen() is OTPLandingFragment }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("$42.50", activity.findViewById<TextView>(R.id.first_amount).text.toString())
        assertEquals("1234", activity.findViewById<TextView>(R.id.payment_method_last_four).text.toString().takeLast(4))
        activity.findViewById<View>(R.id.first_amount_container).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.findViewById<View>(R.id.agree_submit_payment).performClick()
        return activity
    }

    @Test
    fun theLandingShowsTheBalanceAndPayingItOpensTheSuccessScreen() {
        val activity = payTheBalance()
        waitFor(10_000) { activity.screen() is OTPSuccessFragment }
        // the payment carries the account, the balance and the stored card
        val sent = JsonParser.parseString(requests.last().substringAfter("/v1/payment-process OTP ")).asJsonObject
        assertEquals("987654321", sent["accountNumber"].asString)
        assertEquals(42.5f, sent["chargeAmount"].asFloat)
        assertEquals("W-7", sent["paymentMethod"].asJsonObject["walletId"].asString)
        assertEquals(listOf("GET /v1/otp-landing-details OTP", "POST /v1/payment-process OTP"), requests.map { it.split(" ").take(3).joinToString(" ") })
        // the success screen names the card and the amount the service charged
        shadowOf(Looper.getMainLooper()).idle()
        val subtitle = activity.findViewById<TextView>(R.id.subtitle).text.toString()
        assertTrue(subtitle, "1234" in subtitle && "$42.50" in subtitle)
    }

    @Test
    fun aChargeTheServiceDeclinesShowsItsReasonAndStaysOnTheLanding() {
        cardLimit = 40f
        val activity = payTheBalance()
        waitFor(10_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("42.5 is over the card's limit", dialog.findViewById<TextView>(android.R.id.message)?.text.toString())
        assertTrue(activity.screen() is OTPLandingFragment)
    }
}
