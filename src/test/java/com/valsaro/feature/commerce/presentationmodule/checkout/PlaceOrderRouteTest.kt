/*
 * Checks what the place-order screen holds when it is reached from the cart's Checkout. The test
 * puts one device in the cart in `setUp` and starts the commerce graph at the cart route. It waits
 * for the navigation and for the profile update request, then finds the `PlaceOrderViewModel` in
 * the current back-stack entry. It reads the cart id, the transaction code and the loaded totals
 * and address from that view model. Finally it checks the shop server's requests.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout

import android.app.Application
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.valsaro.feature.commerce.AemServer
import com.valsaro.feature.commerce.commerceScreen
import com.valsaro.feature.commerce.di.cartModule
import com.valsaro.feature.commerce.di.checkoutModule
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.cart.usecase.AddToCartUseCase
import com.valsaro.feature.commerce.presentationmodule.checkout.navigation.ppuRoute
import com.valsaro.feature.commerce.presentationmodule.checkout.placeorder.PlaceOrderViewModel
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.presentationmodule.accessories.PaymentOption
import com.valsaro.feature.commerce.presentationmodule.cart.navigation.CART_ROUTE
import com.valsaro.feature.commerce.presentationmodule.cart.ShopAddress
import com.valsaro.feature.commerce.presentationmodule.cart.ShopDevice
import com.valsaro.feature.commerce.presentationmodule.cart.ShopServer
import com.valsaro.feature.commerce.presentationmodule.cart.openShop
import com.valsaro.feature.commerce.presentationmodule.cart.shopServicesAt
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceLaunchMode
import com.valsaro.feature.commerce.presentationmodule.navigation.commerceNavigationGraph
import com.valsaro.feature.commerce.startCommerceKoin
import com.valsaro.testing.click
import com.valsaro.testing.settle
import com.valsaro.testing.texts
import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.first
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
 * The place-order screen as the commerce graph reaches it: the cart's Checkout on an upgrade
 * cart navigates (navigateToPlaceYourOrder) to placeOrderScreenNavigation's PlaceOrderRoute, with
 * its view model from commerceModule reading the route's arguments.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaceOrderRouteTest {
    /**
     * Only the cart's labels are set; the test finds the Checkout button by its label.
     */
    private val aem = AemServer(
        mapOf(
            "reviewCart.upgradeFlow.totalLabel" to "Total due today",
            "reviewCart.upgradeFlow.checkoutButtonLabel" to "Checkout",
        )
    )
    private val shop = ShopServer()
    private val galaxy = ShopDevice("Galaxy S25", "GS25", "SKU-GS25-256", "256GB", "Navy", 800.0)

    @Before
    fun setUp() {
        shop.openShop(listOf(galaxy), ShopAddress("Pat", "Lee", "1 Main St", "Bellevue", "WA", "98004"))
        // No payment SDK modules are started because the test stops once place order has loaded.
        startCommerceKoin(aem, extra = arrayOf(cartModule, checkoutModule, shopServicesAt(shop.baseUrl)))
        val koin = GlobalContext.get()
        koin.get<CommerceGlobalRepository>().run { saveSelectedProductFamilyName(galaxy.familyName); saveSelectedDeviceSku(galaxy.sku) }
        // Blocks until the device is in the cart, so the cart screen loads the total being
        // checked.
        runBlocking { koin.get<AddToCartUseCase>()(galaxy.sku, null, "Pat", PaymentOption.FULL).first() }
    }

    @After
    fun tearDown() {
        stopKoin()
        shop.close(); aem.close()
    }

    /**
     * Each nav controller the composition creates is added here; the test uses the last one.
     */
    private val navs = mutableListOf<NavHostController>()

    @Test
    fun checkoutFromTheCartOpensPlaceOrderWithTheCartsTotalsAndAddress() {
        val screen = commerceScreen {
            val nav = rememberNavController().also { navs += it }
            NavHost(nav, startDestination = CART_ROUTE) {
                commerceNavigationGraph(nav, productFamilyName = galaxy.familyName, promoId = "", launchMode = CommerceLaunchMode.CART, filterBrands = "")
            }
        }
        settle(30_000) { "$880.00" in screen.texts() }
        screen.click("Checkout")
        val nav = navs.last()
        // Waits for both the route and the profile update request, because that request is sent
        // after place order opens.
        settle(30_000) { nav.currentDestination?.route == ppuRoute() && shop.paths().contains("self-service-shop/v1/profiles/update-profile") }

        // The place-order entry's view model reads the cart's hand-over from its route arguments
        // (sent as JSON in the route, kept as parcelables in the entry).
        val entry = nav.currentBackStackEntry!!
        assertEquals(ppuRoute(), entry.destination.route)
        // Finds the one `PlaceOrderViewModel` in the entry's store; `single` fails if there is
        // none or more than one.
        val placeOrder = entry.viewModelStore.keys().mapNotNull { entry.viewModelStore.get(it) as? PlaceOrderViewModel }.single()
        // The external cart id is derived from the SKU: "EXT-C-" + "SKU-GS25-256".
        assertEquals("EXT-C-" + galaxy.sku, placeOrder.extCartId)
        assertEquals(TransactionCode.UPGRADE, placeOrder.transactionCode)
        // The totals are read only once loading has finished, because before that they are not
        // final.
        settle(30_000) { !placeOrder.uiState.value.isLoading }
        val state = placeOrder.uiState.value
        // Worked check: subtotal 800.0 plus tax 80.0 gives 880.0, stored both as a number and as
        // the formatted "$880.00".
        assertEquals(880.0, state.totalAmount, 0.001)
        assertEquals("$880.00", state.total)
        assertEquals("$800.00", state.subTotal)
        assertEquals("$80.00", state.estimatedTax)
        // This is the address given to `openShop` in `setUp`.
        assertEquals("1 Main St", state.profileAddress?.address1)
        assertEquals(null, state.error)
        // Opening it records the cart's audit and updates the customer's profile on the server.
        assertTrue(shop.paths().toString(), shop.paths().containsAll(listOf("self-service-shop/v1/cart/update-audit-records", "self-service-shop/v1/profiles/update-profile")))
    }
}
