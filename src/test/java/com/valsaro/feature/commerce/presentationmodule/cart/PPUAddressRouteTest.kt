/*
 * Robolectric tests that open the primary place of use address screen through the commerce
 * navigation graph and check what it draws against the local shop server. Each test gets a fresh
 * shop holding one device and one profile address, and a fresh Koin context whose services point
 * at that shop. open() hosts the graph on an empty destination, settles, then navigates to the
 * address screen. The tests then settle until expected text appears and check the current route,
 * the drawn texts and the requests the shop received. tearDown stops Koin before closing the
 * servers.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.valsaro.feature.commerce.AemServer
import com.valsaro.feature.commerce.di.cartModule
import com.valsaro.feature.commerce.di.checkoutModule
import com.valsaro.feature.commerce.presentationmodule.aal.hostedCommerceScreen
import com.valsaro.feature.commerce.domainmodule.cart.model.PlaceOrderUiDisplayData
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.presentationmodule.cart.navigation.navigateToPPUAddress
import com.valsaro.feature.commerce.presentationmodule.cart.navigation.ppuRoute as ppuAddressRoute
import com.valsaro.feature.commerce.presentationmodule.checkout.navigation.ppuRoute as placeOrderRoute
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceDestinationRoutes.PURCHASE_COMPLETE
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceLaunchMode
import com.valsaro.feature.commerce.presentationmodule.navigation.commerceNavigationGraph
import com.valsaro.feature.commerce.startCommerceKoin
import com.valsaro.testing.click
import com.valsaro.testing.nodes
import com.valsaro.testing.settle
import com.valsaro.testing.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The commerce graph's primary place of use address (ppuAddressScreenNavigation: PPUAddressRoute
 * with PPUAddressViewModel from cartModule), as navigateToPPUAddress opens it: the signed-in
 * customer's profile address from the local shop, confirmed on to place order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PPUAddressRouteTest {
    private val aem = AemServer(emptyMap())
    private val shop = ShopServer()
    private val galaxy = ShopDevice("Galaxy S25", "GS25", "SKU-GS25-256", "256GB", "Navy", 800.0)
    /**
     * The order handed to the address screen: an 800.00 device plus 10% tax (80.00) gives 880.00
     * due now, matching openShop's default taxRate of 0.1.
     */
    private val order = PlaceOrderUiDisplayData(
        totalAmountDueNow = 880.0, totalAmountDueAfterDiscounts = "$880.00", priceSummaryPayNowSalePrice = "$800.00",
        deviceTax = "$80.00", accessoriesTax = null, shippingCost = "$0.00", shippingTax = null, taxesTotal = "$80.00",
        dccCharges = null, imeiNumber = "", accessoriesCount = 0, shippingMethod = "Standard", simType = "ESIM",
        device = false, totalPromoPrice = 0.0,
    )

    @Before
    fun setUp() {
        // The shop's get-addresses route answers with this address, which is why the first test
        // expects "1 Main St" on screen.
        shop.openShop(listOf(galaxy), ShopAddress("Pat", "Lee", "1 Main St", "Bellevue", "WA", "98004"))
        // shopServicesAt binds the commerce services to shop.baseUrl, so the profile address
        // lookup reaches the local server.
        startCommerceKoin(aem, extra = arrayOf(cartModule, checkoutModule, shopServicesAt(shop.baseUrl)))
    }

    @After
    fun tearDown() {
        // Koin's context is global, so it is stopped here for the next test's startCommerceKoin to
        // start a new one.
        stopKoin()
        shop.close(); aem.close()
    }

    private fun open(): Pair<androidx.activity.ComponentActivity, NavHostController> {
        // Assigned during composition, so it is only read after settle() has run the first
        // composition.
        lateinit var nav: NavHostController
        // hosted so that the loading spinner waits instead of running under the paused clock
        val screen = hostedCommerceScreen {
            nav = rememberNavController()
            // A destination of the graph that draws nothing, to open the address from.
            NavHost(nav, startDestination = PURCHASE_COMPLETE.route()) {
                commerceNavigationGraph(nav, productFamilyName = "", promoId = "", launchMode = CommerceLaunchMode.CART, filterBrands = "")
            }
        }
        // The graph must be set on the controller before navigateToPPUAddress can find the address
        // route.
        settle()
        nav.navigateToPPUAddress("C-1", "L-1", "EXT-C-1", order, TransactionCode.UPGRADE)
        return screen to nav
    }

    @Test
    fun theProfileAddressIsShownAndConfirmLeadsToPlaceOrder() {
        val (screen, nav) = open()
        settle(30_000) { "Confirm" in screen.texts() }

        assertEquals(ppuAddressRoute(), nav.currentDestination?.route)
        val shown = screen.texts()
        assertTrue(shown.toString(), "Confirm primary place of use and e911 address" in shown)
        assertTrue(shown.toString(), shown.any { "1 Main St" in it })
        // paths() holds each request's path after dab-proxy/, so this checks that the screen
        // looked up the profile addresses.
        assertTrue(shop.paths().toString(), "self-service-shop/v1/profiles/get-addresses" in shop.paths())

        screen.click("Confirm")
        settle(30_000) { nav.currentDestination?.route == placeOrderRoute() }
        assertEquals(placeOrderRoute(), nav.currentDestination?.route)
    }

    @Test
    fun aFailedAddressLookupShowsTheErrorInsteadOfTheAddress() {
        // Paths in failing answer their status with an empty body before any route runs, so the
        // address lookup gets a 500.
        shop.failing["self-service-shop/v1/profiles/get-addresses"] = 500
        val (screen, nav) = open()
        settle(30_000) { "There is an error with one of our systems." in screen.texts() }

        assertEquals(ppuAddressRoute(), nav.currentDestination?.route)
        assertTrue(screen.texts().toString(), "There is an error with one of our systems." in screen.texts())
        // While the error is shown, the address and its Confirm button are not drawn.
        assertFalse(screen.texts().toString(), "Confirm" in screen.texts())

        // dismissed, the screen offers its own reload in place of the address
        screen.nodes().first { n -> SemanticsActions.OnClick in n.config && (listOf(n) + n.children).any { "Navigate Back" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The back control is matched by its own or a child's content description, so the click
        // works wherever the icon's description sits.
        settle(30_000) { "Something went Wrong!" in screen.texts() }
        assertTrue(screen.texts().toString(), "Something went Wrong!" in screen.texts())
    }
}
