/*
 * Drives the trade-in promotion screen under Robolectric against the real Koin commerce graph.
 * setUp starts Koin with the AEM text server and a recording analytics sink, saves Galaxy S25 as
 * the selected family and stores a prepared unknown device, so the route's view model finds that
 * device when the screen opens. openScreen composes the route with callbacks that record into
 * navigatedUp and toCondition, then waits for the accept label. The tests click and type through
 * the shared helpers, then inspect what is shown, the recorded callbacks, the analytics events and
 * the trade-in repository.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

import android.app.Application
import androidx.activity.ComponentActivity
import com.valsaro.analytics.FusionParam
import com.valsaro.feature.commerce.AemServer
import com.valsaro.feature.commerce.ReportedAnalytics
import com.valsaro.feature.commerce.domainmodule.promopricing.model.DiscountValue
import com.valsaro.feature.commerce.domainmodule.promopricing.model.ApplicablePromotion
import com.valsaro.feature.commerce.domainmodule.promopricing.model.PromotionalCredit
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductData
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInQuestion
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.TradeInDevicesRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.SaveTempTradeInDeviceUseCase
import com.valsaro.feature.commerce.startCommerceKoin
import com.valsaro.testing.click
import com.valsaro.testing.clickable
import com.valsaro.feature.commerce.commerceScreen
import com.valsaro.testing.isEnabled
import com.valsaro.testing.settle
import com.valsaro.testing.texts
import com.valsaro.testing.typeText
import com.valsaro.core.common.model.DataResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The trade-in promotion screen as the commerce graph shows it after an unknown device was added
 * (TRADE_IN_VERIFY_PROMOTION_ROUTE): VerifyTradeInPromotionValueRoute with its view model from
 * commerceModule, the device from the trade-in store, the texts from AEM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VerifyTradeInPromotionValueRouteTest {

    /**
     * The screen fills the "%@" placeholders. With the device below, "%@ off" and the 560.0
     * discount (200.0 one-time plus 15.0 × 24 = 360.0 recurring) give "$560.00 off", and "Over %@
     * months" with 24 gives "Over 24 months", as the first test asserts.
     */
    private val aem = AemServer(
        mapOf(
            "tradeInFullPromotionViewContent.appBarTitle" to "Trade-in value",
            "tradeInFullPromotionViewContent.pageTitle" to "Good news",
            "tradeInFullPromotionViewContent.promotionValue" to "%@ off",
            "tradeInFullPromotionViewContent.promotionValueTitle" to "with the trade-in promotion",
            "tradeInFullPromotionViewContent.seeFullPricingBreakDownLabel" to "See full pricing breakdown",
            "tradeInFullPromotionViewContent.tradeInTitle" to "Trade-in credit",
            "tradeInFullPromotionViewContent.tradeInDescription" to "Applied once",
            "tradeInFullPromotionViewContent.recurringPromotionTitle" to "Monthly credits",
            "tradeInFullPromotionViewContent.recurringPromotionDescription" to "Over %@ months",
            "tradeInFullPromotionViewContent.totalSaving" to "Total savings",
            "tradeInFullPromotionViewContent.acceptPrimaryButtonLabel" to "Accept trade-in",
            "tradeInFullPromotionViewContent.skipTradeInButtonLabel" to "Skip trade-in",
            "addTradeInDeviceScreen.imeiTextFieldPlaceholder" to "IMEI",
            "addTradeInDeviceScreen.imeiTextFieldErrorMessage" to "Enter all 15 digits",
        )
    )
    /**
     * Collects every event the screen reports; the first test searches it for the breakdown's
     * modal name.
     */
    private val analytics = ReportedAnalytics()
    /**
     * Each navigateUp argument is appended, so the list records both whether the screen went back
     * and with which flag; it stays empty while the screen stays.
     */
    private val navigatedUp = mutableListOf<Boolean>()
    /**
     * Counts onVerifyTradeIn calls; the skip test expects it to stay 0.
     */
    private var toCondition = 0

    // An unknown device whose condition questions were all answered yes: the full promotion
    // (a one-time credit and 24 monthly credits).
    private val device = TradeInDevice(
        productData = ProductData("Other", "Pixel", "Pixel 7", "128GB", "Obsidian", "", "", "", "", "", 150.0, modelName = "Pixel 7"),
        questions = listOf(TradeInQuestion(questionName = "powersOn", answers = emptyList(), isChecked = true)),
        verified = false,
        applicablePromotions = listOf(
            ApplicablePromotion(
                "P1", "Trade-in offer", listOf(
                    PromotionalCredit(200.0, "$200.00", 0.0, "", 0, "ONETIME"),
                    PromotionalCredit(360.0, "$360.00", 15.0, "$15.00", 24, "RECURRING"),
                ), DiscountValue(560.0, "$560.00"), "", "G1", listOf("TRADEIN")
            )
        ),
        eligibleForPromo = false,
        isUnknown = true,
    )

    /**
     * Runs before each test and must finish before openScreen, since the view model reads the
     * saved family and device when it is created.
     */
    @Before
    fun setUp() {
        // Every later GlobalContext.get() in this class depends on this graph existing.
        startCommerceKoin(aem, analytics)
        val koin = GlobalContext.get()
        // The family name is saved first; the skip test later reads the device back under this
        // same name.
        koin.get<CommerceGlobalRepository>().saveSelectedProductFamilyName("Galaxy S25")
        // The use case is a suspend call, so runBlocking completes the save before any screen
        // opens.
        runBlocking { koin.get<SaveTempTradeInDeviceUseCase>()(device) }
    }

    @After
    fun tearDown() {
        // GlobalContext is process-wide, so stopping Koin lets the next test's startCommerceKoin
        // build a fresh graph; the AEM server is closed after it.
        stopKoin()
        aem.close()
    }

    /**
     * settle is given 30_000 and the condition that "Accept trade-in" is on screen, so no test
     * starts before the AEM texts have loaded.
     */
    private fun openScreen(): ComponentActivity = commerceScreen {
        VerifyTradeInPromotionValueRoute(navigateUp = { navigatedUp += it }, onVerifyTradeIn = { toCondition++ })
    }.also { screen -> settle(30_000) { "Accept trade-in" in screen.texts() } }

    @Test
    fun anUnknownDeviceWithAllConditionsMetShowsTheFullPromotionAndAsksForItsImei() {
        val screen = openScreen()

        // Snapshot taken before expanding, so the folded state is checked against the same texts.
        val shown = screen.texts()
        assertTrue(shown.toString(), shown.containsAll(listOf("Trade-in value", "Good news", "$560.00 off", "with the trade-in promotion")))
        assertFalse("the breakdown starts folded", "Trade-in credit" in shown)
        // Expanding the breakdown both shows the rows and reports an analytics event.
        screen.click("See full pricing breakdown")
        // Each row reads as its title and amount (the amount's own text is hidden from screen readers).
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("Trade-in credit$200.00", "Applied once", "Monthly credits$360.00", "Over 24 months", "Total savings")))
        // Events are pairs whose second part is a parameter map that may be null, hence the safe
        // calls.
        assertTrue(analytics.events.any { it.second?.get(FusionParam.EVENT_DETAILS_MODAL_NAME.keyName) == "Trade In Value Estimate - Single Promo" })

        // Accepting needs the device's IMEI: 14 digits are refused with the AEM message, 15 let it on.
        assertFalse(screen.clickable("Accept trade-in").isEnabled())
        // Fourteen digits, one short of an IMEI: the AEM error appears and accept stays disabled.
        screen.typeText("35693803564380")
        assertTrue("Enter all 15 digits" in screen.texts())
        assertFalse(screen.clickable("Accept trade-in").isEnabled())
        // After the 15-digit value, the error disappears and accept becomes enabled.
        screen.typeText("356938035643809")
        assertFalse("Enter all 15 digits" in screen.texts())
        assertTrue(screen.clickable("Accept trade-in").isEnabled())
        // Nothing in this flow navigates back.
        assertEquals(emptyList<Boolean>(), navigatedUp)
    }

    @Test
    fun skippingAfterTheWarningKeepsTheDeviceAsAnUnpromotedTradeInAndGoesBack() {
        val screen = openScreen()

        // Skip first opens a warning; its title and its "Continue" are not among the AEM entries
        // above.
        screen.click("Skip trade-in")
        assertTrue(screen.texts().toString(), "Skip Trade in" in screen.texts())
        screen.click("Continue")
        // Saving and navigating happen asynchronously, so the test waits for the navigateUp call.
        settle(30_000) { navigatedUp.isNotEmpty() }

        // Exactly one call back, with true, and the condition step is never opened.
        assertEquals(listOf(true), navigatedUp)
        assertEquals(0, toCondition)
        // The cast fails the test if the result is not a Success, and !! fails it if the data is
        // null.
        val saved = runBlocking { GlobalContext.get().get<TradeInDevicesRepository>().getSelectedTradeInDevice("Galaxy S25") }
        val stored = (saved as DataResult.Success).data!!
        // Skipping keeps the device but marks the trade-in not accepted; it stays unknown and
        // ineligible for the promotion, as stored in setUp.
        assertEquals(false, stored.isTradeInAccepted)
        assertTrue(stored.isUnknown)
        assertFalse(stored.eligibleForPromo)
        // The warning is gone once its Continue has been pressed.
        assertFalse("Skip Trade in" in screen.texts())
    }
}
