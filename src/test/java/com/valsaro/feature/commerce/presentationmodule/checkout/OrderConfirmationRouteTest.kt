/*
 * Opens the order confirmation destination the way place order does, by calling
 * navigateToOrderConfirmation with an OrderConfirmationData. This happens after the cart route has
 * loaded a real cart from ShopServer. Setup fills the cart through AddToCartUseCase with full
 * payment, and confirm() waits for the cart's Checkout label before navigating. The tests check
 * the shown number, address and totals, and that an apartment number is shown as entered. They
 * also check that the status button opens the web link route with the content's status URL.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.valsaro.feature.commerce.AemServer
import com.valsaro.feature.commerce.commerceScreen
import com.valsaro.feature.commerce.di.cartModule
import com.valsaro.feature.commerce.di.checkoutModule
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import com.valsaro.feature.commerce.domainmodule.checkout.model.order.OrderConfirmationData
import com.valsaro.feature.commerce.presentationmodule.cart.ShopAddress
import com.valsaro.feature.commerce.presentationmodule.cart.ShopServer
import com.valsaro.feature.commerce.presentationmodule.cart.openShop
import com.valsaro.feature.commerce.presentationmodule.cart.shopServicesAt
import com.valsaro.feature.commerce.presentationmodule.checkout.navigation.ORDER_CONFIRMATION_WEBLINK_ROUTE
import com.valsaro.feature.commerce.presentationmodule.checkout.navigation.ORDER_CONFORMATION_ROUTE
import com.valsaro.feature.commerce.presentationmodule.checkout.navigation.navigateToOrderConfirmation
import com.valsaro.feature.commerce.presentationmodule.cart.navigation.CART_ROUTE
import com.valsaro.feature.commerce.presentationmodule.cart.ShopDevice
import com.valsaro.feature.commerce.domainmodule.cart.usecase.AddToCartUseCase
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.presentationmodule.accessories.PaymentOption
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceLaunchMode
import com.valsaro.feature.commerce.presentationmodule.navigation.commerceNavigationGraph
import com.valsaro.feature.commerce.startCommerceKoin
import com.valsaro.testing.click
import com.valsaro.testing.settle
import com.valsaro.testing.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The order confirmation (orderConfirmationScreenNavigation's OrderConfirmationRoute) in the
 * commerce graph, after the customer's cart was shown, opened as place order opens it once the
 * order is placed (onNavigateToPurchaseComplete: navigateToOrderConfirmation with the order's data).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderConfirmationRouteTest {
    /**
     * Confirmation labels read from content; orderStatusUrl "orders" is the value the web link
     * route is expected to receive.
     */
    private val aem = AemServer(
        mapOf(
            "reviewCart.upgradeFlow.checkoutButtonLabel" to "Checkout",
            "orderConfirmation.thanksLabel" to "Thanks for your order",
            "orderConfirmation.orderNumberLabel" to "Order number",
            "orderConfirmation.shippingAddressLabel" to "Shipping to",
            "orderConfirmation.subtotalLabel" to "Subtotal",
            "orderConfirmation.shippingLabel" to "Shipping",
            "orderConfirmation.freeLabel" to "Free",
            "orderConfirmation.totalLabel" to "Total",
            "orderConfirmation.orderStatusButtonLabel" to "Check order status",
            "orderConfirmation.orderStatusUrl" to "orders",
            "orderConfirmation.doneButtonLabel" to "Done",
        )
    )
    private val shop = ShopServer()
    private val galaxy = ShopDevice("Galaxy S25", "GS25", "SKU-GS25-256", "256GB", "Navy", 800.0)
    private val navs = mutableListOf<NavHostController>()
    /**
     * The placed order: a $800.00 subtotal plus $80.00 of taxes and fees gives the $880.00 total.
     */
    private val order = OrderConfirmationData(
        total = "$880.00",
        subtotal = "$800.00",
        estimatedTaxesAndFees = "$80.00",
        orderNumber = "ORD-1001",
        shippingAddress = ProfileAddress(firstName = "Pat", lastName = "Lee", address1 = "1 Main St", country = "US", state = "WA", city = "Bellevue", zipCode = "98004", addressTypes = null, addressId = "A-1", fullName = "Pat Lee"),
        transactionCode = TransactionCode.UPGRADE,
    )

    @Before
    fun setUp() {
        shop.openShop(listOf(galaxy), ShopAddress("Pat", "Lee", "1 Main St", "Bellevue", "WA", "98004"))
        // Shop services point straight at ShopServer; no proxy is needed, because no order is
        // placed here.
        startCommerceKoin(aem, extra = arrayOf(cartModule, checkoutModule, shopServicesAt(shop.baseUrl)))
        val koin = GlobalContext.get()
        koin.get<CommerceGlobalRepository>().run { saveSelectedProductFamilyName(galaxy.familyName); saveSelectedDeviceSku(galaxy.sku) }
        // Adds the galaxy with full payment, so the cart route has a cart to load and can show its
        // Checkout label.
        runBlocking { koin.get<AddToCartUseCase>()(galaxy.sku, null, "Pat", PaymentOption.FULL).first() }
    }

    @After
    fun tearDown() {
        stopKoin()
        shop.close(); aem.close()
    }

    /**
     * Takes the confirmation data as a parameter so a test can vary it; it defaults to order.
     */
    private fun confirm(confirmed: OrderConfirmationData = order): Pair<ComponentActivity, NavHostController> {
        val screen = commerceScreen {
            val nav = rememberNavController().also { navs += it }
            NavHost(nav, startDestination = CART_ROUTE) {
                commerceNavigationGraph(nav, productFamilyName = galaxy.familyName, promoId = "", launchMode = CommerceLaunchMode.CART, filterBrands = "")
            }
        }
        // Waiting for Checkout means the cart route has been composed and the graph set before the
        // navigation call.
        settle(30_000) { "Checkout" in screen.texts() }
        // The controller from the latest composition.
        val nav = navs.last()
        nav.navigateToOrderConfirmation(confirOrderData = confirmed)
        settle(30_000) { "Thanks for your order" in screen.texts() }
        return screen to nav
    }

    @Test
    fun thePlacedOrderIsConfirmedWithItsNumberAddressAndTotals() {
        val (screen, nav) = confirm()
        assertEquals(ORDER_CONFORMATION_ROUTE, nav.currentDestination?.route)
        val shown = screen.texts()
        // Checks the number, address heading and both totals, each as a whole text node.
        assertTrue(shown.toString(), shown.containsAll(listOf("Thanks for your order", "Order number", "ORD-1001", "Shipping to", "Subtotal", "$800.00", "Total", "$880.00")))
        // No shipping cost on the order: the shipping row reads the content's free label.
        assertTrue(shown.toString(), "Free" in shown)
    }

    @Test
    fun anAddressWithAnApartmentNumberIsConfirmedAsEntered() {
        // Changes only address1, so everything else matches the default order; the !! assumes the
        // default order has an address.
        val (screen, nav) = confirm(order.copy(shippingAddress = order.shippingAddress!!.copy(address1 = "1 Main St Apt #4")))
        assertEquals(ORDER_CONFORMATION_ROUTE, nav.currentDestination?.route)
        // The street is matched inside a text node rather than as a whole node.
        assertTrue(screen.texts().toString(), screen.texts().any { "1 Main St Apt #4" in it })
    }

    @Test
    fun orderStatusOpensTheContentsStatusPage() {
        val (screen, nav) = confirm()
        screen.click("Check order status")
        // Waits for the status button's navigation to finish.
        settle(30_000) { nav.currentDestination?.route == ORDER_CONFIRMATION_WEBLINK_ROUTE }
        assertEquals(ORDER_CONFIRMATION_WEBLINK_ROUTE, nav.currentDestination?.route)
        // The web link route carries the content's orderStatusUrl unchanged as its webLinkUrl
        // argument.
        assertEquals("orders", nav.currentBackStackEntry?.arguments?.getString("webLinkUrl"))
    }
}
