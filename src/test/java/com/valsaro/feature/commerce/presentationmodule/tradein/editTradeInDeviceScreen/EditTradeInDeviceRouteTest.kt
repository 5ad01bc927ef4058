/*
 * Checks the trade-in device choice against a cart-package ShopServer and a local AemServer. setUp
 * registers eligibility and account-device replies, builds the device reply from the two Lines by
 * subscriber index, starts Koin with the cart module and shop services, and saves the selected
 * product family. One test picks a listed device and checks that it is stored as the family's
 * trade-in. The other pre-stores an accepted trade-in and checks that removing it keeps the device
 * but marks it no longer accepted. The callbacks passed to the route are counted in toVerify or a
 * local counter.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.editTradeInDeviceScreen

import android.app.Application
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.AemServer
import com.valsaro.feature.commerce.commerceScreen
import com.valsaro.feature.commerce.datamodule.cart.dto.devices.AccountDevicesResponseDto
import com.valsaro.feature.commerce.datamodule.shopeligibility.dto.response.ShopEligibilityResponseDto
import com.valsaro.feature.commerce.di.cartModule
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductData
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.TradeInDevicesRepository
import com.valsaro.feature.commerce.presentationmodule.cart.ShopServer
import com.valsaro.feature.commerce.presentationmodule.cart.filled
import com.valsaro.feature.commerce.presentationmodule.cart.shopServicesAt
import com.valsaro.feature.commerce.startCommerceKoin
import com.valsaro.testing.click
import com.valsaro.testing.settle
import com.valsaro.testing.texts
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The trade-in device choice that the product details page, the product list and the cart open
 * (EDIT_TRADE_IN_DEVICE): EditTradeInDeviceRoute with its view model from commerceModule. It lists
 * the devices on the customer's lines, from a local shop server, and keeps the one chosen as the
 * phone's trade-in before going on to verify it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditTradeInDeviceRouteTest {
    /**
     * "%@" placeholders are filled in order. With model and capacity, deviceNameSizeLabel gives
     * "iPhone 12, 64GB", which the first test waits for.
     */
    private val aem = AemServer(mapOf(
        "editTradeIn.pageTitleLabel" to "Trade-in device",
        "editTradeIn.headingLabel" to "Which device are you trading in?",
        "editTradeIn.deviceNameSizeLabel" to "%@, %@",
        "editTradeIn.namePhoneNumberLabel" to "%@'s line %@",
        "editTradeIn.verifyButtonLabel" to "Verify trade-in",
        "editTradeIn.removeButtonLabel" to "Remove trade-in",
        "editTradeIn.removeTradeInAlertContinueButton" to "Yes, remove it",
        "editTradeIn.removeTradeInAlertCancelButton" to "Keep it",
    ))
    private val shop = ShopServer()
    /**
     * Counts navigateToVerifyTradeIn calls.
     */
    private var toVerify = 0

    /** A line of the customer's account: its number, user and the phone on it. */
    private data class Line(val phoneNumber: String, val firstName: String, val model: String, val capacity: String, val imei: String)

    /**
     * A line's index in this list is its subscribers[i] index in the account-devices reply.
     */
    private val lines = listOf(
        Line("2065550100", "Pat", "Pixel 6", "128GB", "350000000000001"),
        Line("2065550101", "Sam", "iPhone 12", "64GB", "350000000000002"),
    )

    @Before
    fun setUp() {
        shop.on("self-service-shop/v1/customerShopEligibility") {
            filled(ShopEligibilityResponseDto.serializer().descriptor, mapOf("compatiblePlanSoc" to listOf("PLAN1")))
        }
        /**
         * Each line becomes one subscriber with a single deviceDetails entry. Every device has the
         * make "Make" and an empty deviceFinance list.
         */
        shop.on("self-service-shop/v1/customer-account-devices") {
            filled(AccountDevicesResponseDto.serializer().descriptor, lines.withIndex().flatMap { (i, l) ->
                listOf(
                    "subscribers[$i].phoneNumber" to l.phoneNumber, "subscribers[$i].contact.firstName" to l.firstName,
                    "subscribers[$i].model" to l.model, "subscribers[$i].deviceDetails[0].model" to l.model,
                    "subscribers[$i].deviceDetails[0].capacity" to l.capacity, "subscribers[$i].deviceDetails[0].serialNumber" to l.imei,
                    "subscribers[$i].deviceDetails[0].make" to "Make", "subscribers[$i].deviceFinance" to emptyList<Any>(),
                )
            }.toMap())
        }
        /**
         * The shop handlers are registered first, and cartModule and the shop services are passed
         * as extra modules.
         */
        startCommerceKoin(aem, extra = arrayOf(cartModule, shopServicesAt(shop.baseUrl)))
        /**
         * The trade-in is stored per family. "Galaxy S25" is the key both tests read back with
         * getSelectedTradeInDevice.
         */
        GlobalContext.get().get<CommerceGlobalRepository>().run { saveSelectedProductFamilyName("Galaxy S25"); saveSelectedDeviceSku("SKU-S25") }
    }

    @After
    fun tearDown() {
        stopKoin()
        shop.close(); aem.close()
    }

    @Test
    fun theCustomersDevicesAreListedAndTheChosenOneIsKeptAsTheTradeIn() {
        val screen = commerceScreen {
            EditTradeInDeviceRoute(onClose = {}, onNavigateToAddTradeInDevice = {}, navigateToVerifyTradeIn = { toVerify++ })
        }
        // Waits for both the AEM button label and the second device, so the AEM and shop loads
        // have both finished.
        settle(30_000) { "Verify trade-in" in screen.texts() && "iPhone 12, 64GB" in screen.texts() }

        val shown = screen.texts()
        // The line label fills "%@'s line %@" with the first name and the phone number; the
        // expected text shows the number grouped as "(206) 555-0101".
        assertTrue(shown.toString(), shown.containsAll(listOf("Trade-in device", "Which device are you trading in?", "Pixel 6, 128GB", "iPhone 12, 64GB", "Sam's line (206) 555-0101")))

        // Choosing a device does not navigate; only "Verify trade-in" stores the choice and calls
        // navigateToVerifyTradeIn.
        screen.click("iPhone 12, 64GB")
        screen.click("Verify trade-in")
        settle(30_000) { toVerify > 0 }

        assertEquals(1, toVerify)
        val kept = runBlocking { GlobalContext.get().get<TradeInDevicesRepository>().getSelectedTradeInDevice("Galaxy S25") }
        // The cast fails the test if the repository did not return a Success.
        val device = (kept as DataResult.Success).data!!
        assertEquals("iPhone 12", device.productData.model)
        // The stored IMEI is the serialNumber sent for the second subscriber's device.
        assertEquals("350000000000002", device.productData.imei)
        assertTrue(shop.paths().contains("self-service-shop/v1/customer-account-devices"))
    }

    // A screen tall enough for the list to lay out its remove button.
    @Test
    @Config(qualifiers = "h1000dp")
    fun removingTheTradeInKeepsTheDeviceAsNoLongerAccepted() {
        // The phone's trade-in, chosen and accepted earlier.
        runBlocking {
            // Stored before composing, so the route opens with an accepted trade-in and offers its
            // remove button.
            GlobalContext.get().get<TradeInDevicesRepository>().updateSelectedTradeInDevice("Galaxy S25", TradeInDevice(
                productData = ProductData("Other", "Make", "Pixel 6", "128GB", "", "350000000000001", "", "", "", "", 150.0, modelName = "Pixel 6"),
                questions = emptyList(), verified = true, isTradeInAccepted = true, eligibleForPromo = true,
            ))
        }
        // Counts onClose calls; confirming the removal is expected to close the screen once.
        var closed = 0
        val screen = commerceScreen {
            EditTradeInDeviceRoute(onClose = { closed++ }, onNavigateToAddTradeInDevice = {}, navigateToVerifyTradeIn = { toVerify++ })
        }
        settle(30_000) { "Remove trade-in" in screen.texts() && "Pixel 6, 128GB" in screen.texts() }

        // Removal asks first, and the confirm label "Yes, remove it" comes from AEM.
        screen.click("Remove trade-in")
        settle(30_000) { "Yes, remove it" in screen.texts() }
        screen.click("Yes, remove it")
        settle(30_000) { closed > 0 }

        assertEquals(1, closed)
        val kept = runBlocking { GlobalContext.get().get<TradeInDevicesRepository>().getSelectedTradeInDevice("Galaxy S25") }
        // The device is still stored for the family; only isTradeInAccepted has turned false.
        assertEquals(false, (kept as DataResult.Success).data!!.isTradeInAccepted)
    }
}
