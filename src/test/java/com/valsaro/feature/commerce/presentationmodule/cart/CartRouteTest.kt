/*
 * Tests CartRoute on its own, outside the navigation graph, against a local shop. setUp only
 * stocks the shop and starts Koin, and each test adds the Galaxy to the cart itself. Some tests
 * first edit the shop's quote, make its quote path fail or mark the cart emptied. openCart()
 * composes the route with callbacks that record place-order calls and count agreement calls. The
 * tests check the totals shown, what Checkout hands to place-order, how 5xx and 4xx error buttons
 * behave, and the empty cart.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import android.app.Application
import androidx.activity.ComponentActivity
import com.valsaro.feature.commerce.AemServer
import com.valsaro.feature.commerce.SIGNED_IN_BAN
import com.valsaro.feature.commerce.commerceScreen
import com.valsaro.feature.commerce.datamodule.cart.dto.AccessoryDto
import com.valsaro.feature.commerce.di.cartModule
import com.valsaro.feature.commerce.di.checkoutModule
import com.valsaro.feature.commerce.domainmodule.cart.model.PlaceOrderUiDisplayData
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import com.valsaro.feature.commerce.domainmodule.cart.usecase.AddToCartUseCase
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.presentationmodule.accessories.PaymentOption
import com.valsaro.feature.commerce.startCommerceKoin
import com.valsaro.testing.click
import com.valsaro.testing.settle
import com.valsaro.testing.texts
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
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
 * The cart as the commerce graph shows it (CART_ROUTE): CartRoute with its view model from
 * cartModule, for a signed-in customer who chose a device on its details screen and added it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CartRouteTest {
    /**
     * "%@, %@" is filled with storage and color, giving "256GB, Navy".
     */
    private val aem = AemServer(
        mapOf(
            "reviewCart.pageTitleLabel" to "Your cart",
            "reviewCart.dueTodayLabel" to "Due today ",
            "reviewCart.upgradeFlow.deviceSection.deviceSizeColorLabel" to "%@, %@",
            "reviewCart.upgradeFlow.subTotalLabel" to "Subtotal",
            "reviewCart.upgradeFlow.totalLabel" to "Total due today",
            "reviewCart.upgradeFlow.checkoutButtonLabel" to "Checkout",
            "reviewCart.emptyCartLabel" to "Your cart is empty",
        )
    )
    private val shop = ShopServer()
    private val galaxy = ShopDevice("Galaxy S25", "GS25", "SKU-GS25-256", "256GB", "Navy", 800.0)

    @Before
    fun setUp() {
        shop.openShop(listOf(galaxy), ShopAddress("Pat", "Lee", "1 Main St", "Bellevue", "WA", "98004"))
        // No cart is made here, so each test can change the shop before adding the phone.
        startCommerceKoin(aem, extra = arrayOf(cartModule, checkoutModule, shopServicesAt(shop.baseUrl)))
    }

    @After
    fun tearDown() {
        stopKoin()
        shop.close(); aem.close()
    }

    // What the product details screen does: keep the chosen device, then add it to the cart.
    private fun addToCart(device: ShopDevice) {
        // Saving the family name and SKU before the use case runs lets the add see the chosen
        // device; runBlocking waits for its first emission.
        val koin = GlobalContext.get()
        koin.get<CommerceGlobalRepository>().run { saveSelectedProductFamilyName(device.familyName); saveSelectedDeviceSku(device.sku) }
        runBlocking { koin.get<AddToCartUseCase>()(device.sku, null, "Pat", PaymentOption.FULL).first() }
    }

    /**
     * Builds a price object the quote carries: the amount, and its display with two decimals in US
     * format. For example, 850.0 becomes "$850.00" whatever the default locale.
     */
    private fun money(amount: Double) = JsonObject(mapOf("amount" to JsonPrimitive(amount), "display" to JsonPrimitive("$" + "%.2f".format(java.util.Locale.US, amount))))

    /**
     * Each place-order call is stored as a four-item list, in the order extCartId, data, address,
     * code.
     */
    private val placeOrders = mutableListOf<List<Any>>()
    private var agreements = 0

    /**
     * Only the agreement and place-order callbacks record anything; the others do nothing.
     */
    private fun openCart(): ComponentActivity = commerceScreen {
        CartRoute(
            onAgreementButtonClicked = { _, _, _, _, _, _ -> agreements++ },
            onContinueButtonClicked = { _, _, _, _ -> },
            onPlaceOrderButtonClicked = { extCartId, data, address, code -> placeOrders += listOf(extCartId, data, address, code) },
            navigateUp = {},
            canNavigateUp = true,
            navigateToEditShippingAddress = { _, _, _, _, _, _ -> },
            navigateToEditTradeInDevice = {},
        )
    }

    @Test
    fun theCartShowsTheServersLinesAndTotals() {
        addToCart(galaxy)
        val screen = openCart()
        // 880.00 is the 800.00 phone plus the 80.00 tax the shop's quote gives.
        settle(30_000) { "Checkout" in screen.texts() && "$880.00" in screen.texts() }
        val shown = screen.texts()
        assertTrue(shown.toString(), shown.containsAll(listOf("Galaxy S25", "256GB, Navy", "Subtotal", "$800.00", "Total due today", "$880.00", "Checkout")))
        // The quote request names the cart id, and the token request names the signed-in account.
        assertTrue(shop.requests.any { it.path.endsWith("cart/quotes") && it.body.toString().contains("C-SKU-GS25-256") })
        assertTrue(shop.requests.any { it.path.endsWith("commerce/v3/tokens") && it.body.toString().contains(SIGNED_IN_BAN) })
    }

    @Test
    fun checkingOutAnUpgradeHandsItsTotalsAndShippingAddressToPlaceOrder() {
        addToCart(galaxy)
        val screen = openCart()
        settle(30_000) { "$880.00" in screen.texts() }
        screen.click("Checkout")
        settle(30_000) { placeOrders.isNotEmpty() }

        // Without an EIP item, Checkout skips the agreement and goes straight to place-order.
        assertEquals(0, agreements)
        // single() fails if place-order ran more than once; the list destructures through
        // component1 to component4.
        val (extCartId, data, address, code) = placeOrders.single()
        assertEquals("EXT-C-" + galaxy.sku, extCartId)
        assertEquals(TransactionCode.UPGRADE, code)
        assertEquals("98004", (address as ProfileAddress).zipCode)
        data as PlaceOrderUiDisplayData
        assertEquals(880.0, data.totalAmountDueNow!!, 0.001)
        assertEquals("$880.00", data.totalAmountDueAfterDiscounts)
        assertEquals("$800.00", data.priceSummaryPayNowSalePrice)
        assertEquals("$80.00", data.taxesTotal)
    }

    @Test
    fun checkingOutACartWhoseQuoteHasNoAccessoryTotalsStillReachesPlaceOrder() {
        // The quote of a cart without accessories carries no accessory totals.
        shop.quoteEdits["C-" + galaxy.sku] = mapOf("cart.accessoriesTotal" to emptyList<Any>())
        // The quote edit is registered before the add, so every quote of this cart lacks accessory
        // totals.
        addToCart(galaxy)
        val screen = openCart()
        settle(30_000) { "$880.00" in screen.texts() }
        screen.click("Checkout")
        settle(30_000) { placeOrders.isNotEmpty() }

        val data = placeOrders.single()[1] as PlaceOrderUiDisplayData
        assertEquals("$880.00", data.totalAmountDueAfterDiscounts)
    }

    @Test
    fun aServerErrorIsShownAndItsButtonOnlyDismissesIt() {
        addToCart(galaxy)
        // The add already succeeded; only the cart's quote answers 503 once the screen loads it.
        shop.failing["self-service-shop/v1/cart/quotes"] = 503
        val screen = openCart()
        settle(30_000) { "Reload" in screen.texts() }
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("There is an error with one of our systems.", "Reload")))
        // Counts every request so far, so any request the button sends would show.
        val asked = shop.paths().size

        // A 5xx is not retried from its button (ErrorScreen's isRetryableErrorCode): it only dismisses the error.
        shop.failing.clear()
        screen.click("Reload")
        settle(2_000)
        assertFalse("Reload" in screen.texts())
        // No request was sent after the click.
        assertEquals(asked, shop.paths().size)
    }

    @Test
    fun aRequestErrorIsShownAndItsButtonAsksAgain() {
        // Two accessories bought in full beside the phone; the server's quote sums the three, taxed at 10%.
        val accessories = mapOf("Clear case" to 30.0, "Wall charger" to 20.0)
        // 800 + 30 + 20 gives a subtotal of 850.00; 10% tax is 85.00, for a total of 935.00.
        val subtotal = galaxy.price + accessories.values.sum()
        val tax = subtotal * 0.1
        // Overrides these paths in the shop's quote for this cart: two accessories in full, and
        // the subtotal, tax and total worked out above.
        shop.quoteEdits["C-" + galaxy.sku] = mapOf(
            "cart.accessories" to accessories.map { (name, price) ->
                filled(AccessoryDto.serializer().descriptor, mapOf("familyName" to name, "selectedPricingOption" to "FULL", "price.priceSummary.payNowPrice.salePrice" to money(price)))
            },
            "cart.pricing.subTotal.priceSummary.payNowPrice.salePrice" to money(subtotal),
            "cart.pricing.tax.totalTax" to money(tax),
            "cart.pricing.total.payNowPrice.salePrice" to money(subtotal + tax),
        )
        addToCart(galaxy)
        // A 404 gives the error screen a "Go home" button in place of "Reload".
        shop.failing["self-service-shop/v1/cart/quotes"] = 404
        val screen = openCart()
        settle(30_000) { "Go home" in screen.texts() }
        assertTrue(screen.texts().toString(), "There is an error with one of our systems." in screen.texts())
        // Counts quote requests before the click, so a retry shows up as a larger count.
        val asked = shop.paths().count { it.endsWith("cart/quotes") }

        // A 4xx button runs the failed request again (the cart's quote and its review content).
        shop.failing.clear()
        screen.click("Go home")
        val totalDue = "$%.2f".format(java.util.Locale.US, subtotal + tax)
        // Waits for the edited total, "$935.00", which only a successful new quote can show.
        settle(30_000) { "Checkout" in screen.texts() && totalDue in screen.texts() }
        assertTrue(shop.paths().count { it.endsWith("cart/quotes") } > asked)
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("Your cart", "Galaxy S25", "256GB, Navy", "Clear case", "Wall charger", "Subtotal", "$%.2f".format(java.util.Locale.US, subtotal), "Total due today", totalDue, "Checkout")))
        assertFalse("Go home" in screen.texts())
    }

    @Test
    fun aCartWhoseLinesAreAllGoneShowsTheEmptyCart() {
        addToCart(galaxy)
        // Marks the cart as emptied on the shop after the add, so the quote the screen loads has
        // no lines.
        shop.emptied += "C-" + galaxy.sku
        val screen = openCart()
        settle(30_000) { "Your cart is empty" in screen.texts() }
        assertTrue(screen.texts().toString(), "Your cart is empty" in screen.texts())
    }
}
