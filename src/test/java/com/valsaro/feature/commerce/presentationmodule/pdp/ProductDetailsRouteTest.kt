/*
 * Renders the product details screen in UPGRADE mode against two local servers. AEM supplies the
 * button label, and a shop server answers the product-family and customer-account-devices paths.
 * Koin holds the cart, checkout and accessories modules plus shop services pointed at the shop
 * server. setUp opens the shop, registers handlers, starts Koin and then clears the cached family,
 * which needs the container to be running. The three tests check the family the server sends, a
 * device-less line shown by its number, and that a skipped trade-in lets Add to cart post the
 * phone's SKU.
 */
package com.valsaro.feature.commerce.presentationmodule.pdp

import android.app.Application
import com.valsaro.feature.commerce.AemServer
import com.valsaro.feature.commerce.SIGNED_IN_MSISDN
import com.valsaro.feature.commerce.datamodule.cart.dto.devices.AccountDevicesResponseDto
import com.valsaro.feature.commerce.datamodule.pdp.dto.response.ProductFamilyResponseDto
import com.valsaro.feature.commerce.di.accessoriesModule
import com.valsaro.feature.commerce.di.cartModule
import com.valsaro.feature.commerce.di.checkoutModule
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.ProductOptionsRepository
import com.valsaro.feature.commerce.domainmodule.cart.repository.CustomerAccountRepository
import com.valsaro.feature.commerce.presentationmodule.CommerceComponent
import com.valsaro.feature.commerce.presentationmodule.cart.ShopAddress
import com.valsaro.feature.commerce.presentationmodule.cart.ShopDevice
import com.valsaro.feature.commerce.presentationmodule.cart.ShopServer
import com.valsaro.feature.commerce.presentationmodule.cart.filled
import com.valsaro.feature.commerce.presentationmodule.cart.openShop
import com.valsaro.feature.commerce.presentationmodule.cart.shopServicesAt
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceLaunchMode
import com.valsaro.feature.commerce.presentationmodule.shopScreen
import com.valsaro.feature.commerce.startCommerceKoin
import com.valsaro.testing.settle
import com.valsaro.testing.texts
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.datamodule.pdp.dto.response.SkuDto
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetDefaultTradeInDeviceUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.UpdateSelectedTradeInDeviceUseCase
import com.valsaro.testing.click
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The product details screen as CommerceActivity opens it for an "upgrade" link (CommerceComponent
 * in UPGRADE mode, the link's device family as the graph's family name): ProductDetailsRoute with
 * its view model from commerceModule, the family from a local shop server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductDetailsRouteTest {
    /**
     * The only AEM key: the label that the trade-in test waits for and taps.
     */
    private val aem = AemServer(mapOf("productDetailViewContent.continueButtonLabel" to "Add to cart"))
    private val shop = ShopServer()
    /**
     * The one phone on sale. Its family name is what the screen is opened with and what the family
     * handler matches, and its SKU is what the addToCart body must carry.
     */
    private val galaxy = ShopDevice("Galaxy S25", "GS25", "SKU-GS25-256", "256GB", "Navy", 800.0)

    /**
     * Builds a SKU object through filled from the serializer's descriptor, with values keyed by
     * field path; availability status is a nested field, and this SKU is marked AVAILABLE.
     */
    private fun sku(d: ShopDevice) = filled(SkuDto.serializer().descriptor, mapOf("skuCode" to d.sku, "memory" to d.memory,
        "color" to d.color, "availability.availabilityStatus" to "AVAILABLE"))

    @Before
    fun setUp() {
        // Opens the shop with this one phone and an address for Pat Lee in Bellevue.
        shop.openShop(listOf(galaxy), ShopAddress("Pat", "Lee", "1 Main St", "Bellevue", "WA", "98004"))
        // The family as the server keeps it, found by the name the request asks for.
        shop.on("self-service-shop/v1/product-family") { r ->
            val asked = r.query.orEmpty().substringAfter("urlEncodedFamilyName=").substringBefore('&').replace("+", " ").replace("%20", " ")
            // The family name is read from the query by hand: the value after
            // urlEncodedFamilyName= up to the next &, with + and %20 turned into spaces, so
            // Galaxy+S25 matches galaxy.familyName. Any other name gets a family built from an
            // empty map.
            filled(ProductFamilyResponseDto.serializer().descriptor, if (asked != galaxy.familyName) emptyMap() else mapOf(
                "productFamily.familyName" to galaxy.familyName, "productFamily.familyCode" to galaxy.familyCode,
                "productFamily.manufacturer" to "Galaxy Works",
                "productFamily.skus" to listOf(galaxy).map { sku(it) },
            ))
        }
        // The signed-in customer's one line, eligible to upgrade.
        shop.on("self-service-shop/v1/customer-account-devices") {
            // One subscriber at the signed-in number, named Pat Lee, STANDARD and eligible; the
            // first test expects this as the text Upgrade for Pat Lee.
            filled(AccountDevicesResponseDto.serializer().descriptor, mapOf(
                "subscribers[0].phoneNumber" to SIGNED_IN_MSISDN, "subscribers[0].contact.firstName" to "Pat",
                "subscribers[0].contact.lastName" to "Lee", "subscribers[0].eligibility.upgradeEligible" to true, "subscribers[0].eligibility.lineType" to "STANDARD",
            ))
        }
        // Starts Koin only after the handlers are registered, adding the cart, checkout and
        // accessories modules and shop services bound to the shop server's address.
        startCommerceKoin(aem, extra = arrayOf(cartModule, checkoutModule, accessoriesModule, shopServicesAt(shop.baseUrl)))
        // The repository keeps a family for a day in the app's local storage, which outlives a test.
        runBlocking { GlobalContext.get().get<ProductOptionsRepository>().clear() }
    }

    @After
    fun tearDown() {
        stopKoin()
        shop.close(); aem.close()
    }

    @Test
    fun anUpgradeLinkShowsTheLinkedFamilyFromTheServer() {
        val screen = shopScreen { CommerceComponent(galaxy.familyName, "", CommerceLaunchMode.UPGRADE, "") }
        // joinToString lets the wait also match the name when it sits inside a longer text.
        settle(30_000) { "Galaxy S25" in screen.texts().joinToString() }

        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("Galaxy Works", "Galaxy S25", "Navy", "Upgrade for Pat Lee")))
        // Proves the family was asked of the server, not taken from the cache that setUp cleared.
        assertTrue(shop.paths().toString(), "self-service-shop/v1/product-family" in shop.paths())
    }

    @Test
    fun aLineWithNoPhoneIsOfferedTheUpgradeUnderItsNumberAlone() {
        // Replaces setUp's devices handler for this test with the same subscriber and an empty
        // device list.
        shop.on("self-service-shop/v1/customer-account-devices") {
            filled(AccountDevicesResponseDto.serializer().descriptor, mapOf(
                "subscribers[0].phoneNumber" to SIGNED_IN_MSISDN, "subscribers[0].contact.firstName" to "Pat",
                "subscribers[0].contact.lastName" to "Lee", "subscribers[0].eligibility.upgradeEligible" to true, "subscribers[0].eligibility.lineType" to "STANDARD",
                "subscribers[0].deviceDetails" to emptyList<Any>(),
            ))
        }
        // The account is kept in the app's local storage, which outlives a test.
        runBlocking { GlobalContext.get().get<CustomerAccountRepository>().clear() }
        val screen = shopScreen { CommerceComponent(galaxy.familyName, "", CommerceLaunchMode.UPGRADE, "") }
        settle(30_000) { "Upgrade for Pat Lee" in screen.texts() }

        // the line's number stands alone where a device's model would lead it
        assertTrue(screen.texts().toString(), "(206) 555-0100" in screen.texts())
    }

    @Test
    fun aCustomerWhoSkippedTradeInAddsTheShownPhoneToTheCart() {
        // The trade-in step before: the customer took no trade-in for this phone, as the trade-in
        // screens store it for the family and device chosen.
        val koin = GlobalContext.get()
        // The family and SKU are saved before the use cases run, so the default trade-in device
        // they return and the update they store belong to this phone.
        koin.get<CommerceGlobalRepository>().run { saveSelectedProductFamilyName(galaxy.familyName); saveSelectedDeviceSku(galaxy.sku) }
        runBlocking {
            // first() takes only the flow's first emission, and the cast fails the test unless
            // that emission is a Success.
            val device = (koin.get<GetDefaultTradeInDeviceUseCase>()().first() as DataResult.Success).data
            // The default device is written back as not accepted and skipped, which the screen
            // then shows as No trade-in device.
            koin.get<UpdateSelectedTradeInDeviceUseCase>()(device.copy(isTradeInAccepted = false, isTradeInSkipped = true)).first()
        }
        val screen = shopScreen { CommerceComponent(galaxy.familyName, "", CommerceLaunchMode.UPGRADE, "") }
        settle(30_000) { "Add to cart" in screen.texts() }
        assertTrue(screen.texts().toString(), "No trade-in device" in screen.texts())

        screen.click("Add to cart")
        // The tap only starts the request, so the wait is on the server's recorded paths.
        settle(30_000) { "self-service-shop/v1/cart/addToCart" in shop.paths() }

        // last picks the latest addToCart if more than one was sent; its JSON body's productCode
        // must equal the shown phone's SKU.
        val added = shop.requests.last { it.path == "self-service-shop/v1/cart/addToCart" }
        assertEquals(added.body.toString(), galaxy.sku, added.body["productCode"]?.jsonPrimitive?.content)
    }
}
