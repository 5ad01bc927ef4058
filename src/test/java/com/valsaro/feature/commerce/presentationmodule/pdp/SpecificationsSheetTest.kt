/*
 * Opens the product details screen in UPGRADE mode and taps the specifications button, checking
 * that the family's features and box contents appear only after the tap. The product-family
 * handler answers any requested name. It echoes that name back as the family name and looks up
 * features and box contents for it in two maps. Koin is started with the cart, checkout and
 * accessories modules and shop services at the shop server, and the cached family is cleared once
 * Koin is up.
 */
package com.valsaro.feature.commerce.presentationmodule.pdp

import android.app.Application
import com.valsaro.feature.commerce.AemServer
import com.valsaro.feature.commerce.SIGNED_IN_MSISDN
import com.valsaro.feature.commerce.datamodule.cart.dto.devices.AccountDevicesResponseDto
import com.valsaro.feature.commerce.datamodule.pdp.dto.response.ProductFamilyResponseDto
import com.valsaro.feature.commerce.datamodule.pdp.dto.response.SkuDto
import com.valsaro.feature.commerce.di.accessoriesModule
import com.valsaro.feature.commerce.di.cartModule
import com.valsaro.feature.commerce.di.checkoutModule
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.ProductOptionsRepository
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
import com.valsaro.testing.click
import com.valsaro.testing.settle
import com.valsaro.testing.texts
import kotlinx.coroutines.runBlocking
import org.junit.After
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
 * The product details' specifications (the action bar's specifications button, with no review
 * statistics from the reviews service): the sheet shows the family's features and box contents
 * from the shop server under the specification screen's content.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpecificationsSheetTest {
    /**
     * Labels for the action bar's buttons and the sheet's two section titles; the ratings template
     * carries a {{rating}} placeholder.
     */
    private val aem = AemServer(mapOf(
        "productDetailViewContent.continueButtonLabel" to "Add to cart",
        "productDetailViewContent.specificationsButtonLabel" to "Specifications",
        "productDetailViewContent.ratingsButtonTemplate" to "{{rating}} stars",
        "specificationViewContent.otherFeatureTitle" to "Other features",
        "specificationViewContent.whatIsInTheBox" to "What's in the box",
    ))
    private val shop = ShopServer()
    /**
     * The one phone on sale; its family name keys both maps below and is the name the screen is
     * opened with.
     */
    private val galaxy = ShopDevice("Galaxy S25", "GS25", "SKU-GS25-256", "256GB", "Navy", 800.0)
    // What the shop keeps for each family: its features and what comes in its box.
    private val features = mapOf(galaxy.familyName to listOf("Titanium frame", "All-day battery"))
    private val box = mapOf(galaxy.familyName to listOf("USB-C cable", "SIM tool"))

    @Before
    fun setUp() {
        shop.openShop(listOf(galaxy), ShopAddress("Pat", "Lee", "1 Main St", "Bellevue", "WA", "98004"))
        // The requested name is decoded from the query (the value after urlEncodedFamilyName= up
        // to &, with + and %20 as spaces). For Galaxy S25 this yields two features and two box
        // items; a name missing from the maps gets empty lists, not a failure.
        shop.on("self-service-shop/v1/product-family") { r ->
            val asked = r.query.orEmpty().substringAfter("urlEncodedFamilyName=").substringBefore('&').replace("+", " ").replace("%20", " ")
            filled(ProductFamilyResponseDto.serializer().descriptor, mapOf(
                "productFamily.familyName" to asked, "productFamily.familyCode" to galaxy.familyCode,
                "productFamily.otherFeatures" to features[asked].orEmpty(), "productFamily.boxContents" to box[asked].orEmpty(),
                "productFamily.skus" to listOf(filled(SkuDto.serializer().descriptor, mapOf("skuCode" to galaxy.sku, "memory" to galaxy.memory,
                    "color" to galaxy.color, "availability.availabilityStatus" to "AVAILABLE"))),
            ))
        }
        // One eligible STANDARD subscriber at the signed-in number, with no contact or devices
        // given.
        shop.on("self-service-shop/v1/customer-account-devices") {
            filled(AccountDevicesResponseDto.serializer().descriptor, mapOf(
                "subscribers[0].phoneNumber" to SIGNED_IN_MSISDN, "subscribers[0].eligibility.upgradeEligible" to true,
                "subscribers[0].eligibility.lineType" to "STANDARD",
            ))
        }
        startCommerceKoin(aem, extra = arrayOf(cartModule, checkoutModule, accessoriesModule, shopServicesAt(shop.baseUrl)))
        // Clears any family the repository kept from an earlier test, so the handler above is
        // asked. This has to follow startCommerceKoin because the repository comes from the
        // container.
        runBlocking { GlobalContext.get().get<ProductOptionsRepository>().clear() }
    }

    @After
    fun tearDown() {
        stopKoin()
        shop.close(); aem.close()
    }

    @Test
    fun theSpecificationsButtonShowsTheFamilysFeaturesAndBoxContents() {
        val screen = shopScreen { CommerceComponent(galaxy.familyName, "", CommerceLaunchMode.UPGRADE, "") }
        settle(30_000) { "Specifications" in screen.texts() }
        // Before the tap the box contents are not shown, so the later wait proves the click opened
        // the sheet.
        assertFalse(screen.texts().toString(), "USB-C cable" in screen.texts())

        screen.click("Specifications")
        settle(30_000) { "USB-C cable" in screen.texts() }

        val shown = screen.texts()
        // The section titles come from AEM and the items from the shop's family, so all six texts
        // together show that both sources reached the sheet.
        assertTrue(shown.toString(), shown.containsAll(listOf("Other features", "Titanium frame", "All-day battery", "What's in the box", "USB-C cable", "SIM tool")))
    }
}
