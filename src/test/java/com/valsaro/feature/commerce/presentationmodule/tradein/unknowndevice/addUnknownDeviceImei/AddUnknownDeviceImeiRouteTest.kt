/*
 * Exercises the IMEI lookup screen on its own, composed with callbacks of which only
 * onContinueClick is observed, through a counter. setUp installs a searchAndEligibility handler
 * that builds a response from dotted field paths and marks the device eligible only when the
 * request body contains eligibleImei. It then starts Koin with the shop services on the
 * ShopServer, rebinds CommerceTradeInApiService there and saves the selected family and SKU. Each
 * test types an IMEI, presses Continue and waits for either the counter or the ineligible message.
 * It then checks the request sent and, on success, the unknown device kept in the repository.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDeviceImei

import android.app.Application
import com.valsaro.feature.commerce.AemServer
import com.valsaro.feature.commerce.commerceScreen
import com.valsaro.feature.commerce.datamodule.tradein.dto.TradeInSearchAndEligibilityResponseDto
import com.valsaro.feature.commerce.datamodule.tradein.remote.rest.CommerceTradeInApiService
import com.valsaro.feature.commerce.di.cartModule
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.TradeInDevicesRepository
import com.valsaro.feature.commerce.presentationmodule.cart.ShopServer
import com.valsaro.feature.commerce.presentationmodule.cart.filled
import com.valsaro.feature.commerce.presentationmodule.cart.shopServicesAt
import com.valsaro.feature.commerce.startCommerceKoin
import com.valsaro.pr.network.service.BaseServiceFactory
import com.valsaro.testing.click
import com.valsaro.testing.settle
import com.valsaro.testing.texts
import com.valsaro.testing.typeText
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The IMEI entry for a trade-in device that is not on the account (ADD_TRADE_IN_DEVICE, which the
 * IMEI check's "check another device" and the trade-in choice's "different device" open):
 * AddUnknownDeviceImeiRoute with its view model from commerceModule. The trade-in service (a local
 * server) looks the IMEI up; an eligible device is kept and the step goes on to its condition.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddUnknownDeviceImeiRouteTest {
    /**
     * The ineligible message and both of its button labels come from these keys, and the
     * ineligible tests assert them.
     */
    private val aem = AemServer(mapOf(
        "addTradeInDeviceScreen.addYourDeviceDetails" to "Add your device",
        "addTradeInDeviceScreen.imeiTextFieldPlaceholder" to "IMEI",
        "addTradeInDeviceScreen.imeiTextFieldErrorMessage" to "Enter all 15 digits",
        "addTradeInDeviceScreen.continueText" to "Continue",
        "addTradeInDeviceScreen.deviceInEligibleMessage" to "This device can't be traded in",
        "addTradeInDeviceScreen.deviceInEligiblePrimaryButtonLabel" to "Try another device",
        "addTradeInDeviceScreen.deviceInEligibleSecondaryButtonLabel" to "Skip trade-in",
    ))
    /**
     * Serves the shop and trade-in endpoints for this class and records each request for the
     * assertions.
     */
    private val shop = ShopServer()
    /**
     * Counts onContinueClick calls; it stays 0 whenever the lookup does not end in an eligible
     * device.
     */
    private var toCondition = 0

    /** The service's devices: this IMEI is an eligible Pixel 7; any other is found but not eligible. */
    private val eligibleImei = "356938035643809"

    @Before
    fun setUp() {
        // The match is on the whole body's text, so the IMEI counts wherever it appears in the
        // request. For eligible requests the response echoes the IMEI; otherwise it carries a
        // fixed other IMEI, and eligibilityIndicator follows the same flag.
        shop.on("self-service-shop/v1/tradeinmanagement/searchAndEligibility") { r ->
            val eligible = r.body.toString().contains(eligibleImei)
            // filled is given the DTO's serial descriptor and values keyed by dotted paths with
            // list indexes such as [0].
            filled(TradeInSearchAndEligibilityResponseDto.serializer().descriptor, mapOf(
                "tradeInEligibility[0].deviceInfo[0].imei" to (if (eligible) eligibleImei else "490154203237518"),
                "tradeInEligibility[0].deviceInfo[0].make" to "Google", "tradeInEligibility[0].deviceInfo[0].model" to "Pixel 7",
                "tradeInEligibility[0].deviceInfo[0].marketName" to "Pixel 7", "tradeInEligibility[0].deviceInfo[0].carrier" to "T-Mobile",
                "tradeInEligibility[0].deviceInfo[0].memory" to "128GB", "tradeInEligibility[0].deviceInfo[0].color" to "Obsidian",
                "tradeInEligibility[0].deviceInfo[0].maxTradeInValue" to 150.0,
                "tradeInEligibility[0].deviceInfo[0].eligibilityStatus[0].eligibilityIndicator" to eligible,
            ))
        }
        // cartModule and shopServicesAt put the shop services on the shop server's base URL.
        startCommerceKoin(aem, extra = arrayOf(cartModule, shopServicesAt(shop.baseUrl)))
        // The trade-in service sits with the other shop services on the shop server (loaded after
        // startCommerceKoin's own, which puts it on the AEM server).
        loadKoinModules(module {
            single<CommerceTradeInApiService> { get<BaseServiceFactory>().create(shop.baseUrl, CommerceTradeInApiService::class.java, true, false) }
        })
        // The selected family and SKU are saved before any screen reads them.
        GlobalContext.get().get<CommerceGlobalRepository>().run { saveSelectedProductFamilyName("Galaxy S25"); saveSelectedDeviceSku("SKU-S25") }
    }

    @After
    fun tearDown() {
        // Koin is stopped first so the next test can start a fresh graph, then both servers are
        // closed.
        stopKoin()
        shop.close(); aem.close()
    }

    private fun openScreen() = commerceScreen {
        // Back, details and skip do nothing here and are not observed; only continuing is counted.
        AddUnknownDeviceImeiRoute(onNavigateBack = {}, onSwitchToDetails = {}, onContinueClick = { toCondition++ }, onSkipTradeInClick = {})
    }.also { screen -> settle(30_000) { "Add your device" in screen.texts() } }

    @Test
    fun anEligibleImeiIsKeptAsTheTradeInAndTheStepGoesOnToItsCondition() {
        val screen = openScreen()

        // The full 15-digit IMEI that the handler treats as eligible.
        screen.typeText(eligibleImei)
        screen.click("Continue")
        // The lookup runs asynchronously, so the test waits for the continue callback.
        settle(30_000) { toCondition > 0 }

        assertEquals(1, toCondition)
        // single() ensures exactly one lookup was sent, and its body carries the typed IMEI.
        assertTrue(shop.requests.single { it.path.endsWith("searchAndEligibility") }.body.toString().contains(eligibleImei))
        val kept = runBlocking { GlobalContext.get().get<TradeInDevicesRepository>().getUnknownTradeInDevice() }!!
        // The kept device's model is "Pixel 7", the value the response gives for both model and
        // marketName.
        assertEquals("Pixel 7", kept.productData.model)
        // The typed IMEI is kept on the device, matching what the response echoed.
        assertEquals(eligibleImei, kept.productData.imei)
    }

    @Test
    fun anIneligibleDeviceShowsTheIneligibleMessageAndStays() {
        val screen = openScreen()

        // The handler finds this IMEI but returns eligibilityIndicator false.
        screen.typeText("490154203237518")
        screen.click("Continue")
        settle(30_000) { "This device can't be traded in" in screen.texts() }

        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("This device can't be traded in", "Try another device", "Skip trade-in")))
        // The continue callback is never called for an ineligible device.
        assertEquals(0, toCondition)
        // Continue is no longer on screen once the message shows, so this device cannot go on.
        assertFalse("Continue" in screen.texts())
    }

    @Test
    fun aDeviceFoundWithNoEligibilityStatusIsShownAsIneligible() {
        // The service finds the device but gives no eligibility status for it (an IMEI no other
        // test looks up, as the lookup is kept in the app's local storage).
        val imei = "353325098765435"
        // Replaces this class's handler for this test only; eligibilityStatus is an empty list
        // rather than an entry with an indicator.
        shop.on("self-service-shop/v1/tradeinmanagement/searchAndEligibility") {
            filled(TradeInSearchAndEligibilityResponseDto.serializer().descriptor, mapOf(
                "tradeInEligibility[0].deviceInfo[0].imei" to imei,
                "tradeInEligibility[0].deviceInfo[0].make" to "Google", "tradeInEligibility[0].deviceInfo[0].model" to "Pixel 7",
                "tradeInEligibility[0].deviceInfo[0].eligibilityStatus" to emptyList<Any>(),
            ))
        }
        // The handler is set before the screen opens, so the first lookup already uses it.
        val screen = openScreen()

        screen.typeText(imei)
        screen.click("Continue")
        settle(30_000) { "This device can't be traded in" in screen.texts() }

        assertTrue(screen.texts().toString(), "This device can't be traded in" in screen.texts())
        // Exactly one lookup was sent, and it carried this test's IMEI.
        assertTrue(shop.requests.single { it.path.endsWith("searchAndEligibility") }.body.toString().contains(imei))
        // A missing status is treated like false: the step does not go on.
        assertEquals(0, toCondition)
    }
}
