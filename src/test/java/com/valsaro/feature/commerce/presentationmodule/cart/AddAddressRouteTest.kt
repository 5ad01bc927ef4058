/*
 * Tests how an add-a-line order reaches its address step in the commerce graph. setUp stocks the
 * shop, binds the cart and checkout modules to it and puts an eSIM new line in the cart. The first
 * test checks out from the cart and checks the route, the cart-id argument and the fresh address
 * lookup. The second starts on the purchase-complete destination and navigates in code with a
 * profile address, then reads the address and transaction code back from the entry's arguments.
 * tearDown stops Koin and closes both servers.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import android.app.Application
import androidx.core.os.BundleCompat
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.valsaro.feature.commerce.AemServer
import com.valsaro.feature.commerce.commerceScreen
import com.valsaro.feature.commerce.di.cartModule
import com.valsaro.feature.commerce.di.checkoutModule
import com.valsaro.feature.commerce.domainmodule.cart.model.PlaceOrderUiDisplayData
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import com.valsaro.feature.commerce.domainmodule.cart.usecase.AddToCartNewLineUseCase
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.presentationmodule.cart.navigation.ADD_ADDRESS_ROUTE
import com.valsaro.feature.commerce.presentationmodule.cart.navigation.CART_ROUTE
import com.valsaro.feature.commerce.presentationmodule.cart.navigation.navigateToAddAddresses
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceDestinationRoutes.PURCHASE_COMPLETE
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceLaunchMode
import com.valsaro.feature.commerce.presentationmodule.navigation.commerceNavigationGraph
import com.valsaro.feature.commerce.startCommerceKoin
import com.valsaro.testing.click
import com.valsaro.testing.settle
import com.valsaro.testing.texts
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
 * The address step of an add-a-line order (addAddressesScreenNavigation's AddressesRoute), which
 * the cart's Checkout continues to for a new line (onContinueButtonClicked).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddAddressRouteTest {
    private val aem = AemServer(
        mapOf(
            "reviewCart.addALineFlow.checkoutButtonLabel" to "Checkout",
            "addressesScreen.eSimHeaderLabel" to "Your address for the new line",
            "addressesScreen.useThisAddressLabel" to "Use this address",
        )
    )
    private val shop = ShopServer()
    private val galaxy = ShopDevice("Galaxy S25", "GS25", "SKU-GS25-256", "256GB", "Navy", 800.0)
    private val navs = mutableListOf<NavHostController>()

    @Before
    fun setUp() {
        // Every test needs an eSIM new line already in the cart.
        shop.openShop(listOf(galaxy), ShopAddress("Pat", "Lee", "1 Main St", "Bellevue", "WA", "98004"))
        startCommerceKoin(aem, extra = arrayOf(cartModule, checkoutModule, shopServicesAt(shop.baseUrl)))
        val koin = GlobalContext.get()
        koin.get<CommerceGlobalRepository>().run { saveSelectedProductFamilyName(galaxy.familyName); saveSelectedDeviceSku(galaxy.sku) }
        runBlocking { koin.get<AddToCartNewLineUseCase>().invoke(galaxy.sku, "ESIM", null, null, null).first() }
    }

    @After
    fun tearDown() {
        stopKoin()
        shop.close(); aem.close()
    }

    @Test
    fun checkingOutANewLineOpensItsAddressStep() {
        val screen = commerceScreen {
            val nav = rememberNavController().also { navs += it }
            NavHost(nav, startDestination = CART_ROUTE) {
                commerceNavigationGraph(nav, productFamilyName = galaxy.familyName, promoId = "", launchMode = CommerceLaunchMode.CART, filterBrands = "")
            }
        }
        settle(30_000) { "Checkout" in screen.texts() }
        screen.click("Checkout")
        val nav = navs.last()
        // Waits for the route first, then for the header to render, since the screen may load
        // after the route changes.
        settle(30_000) { nav.currentDestination?.route == ADD_ADDRESS_ROUTE }
        settle(30_000) { "Your address for the new line" in screen.texts() }

        assertEquals(ADD_ADDRESS_ROUTE, nav.currentDestination?.route)
        // The shop's cart id for this phone is "C-" plus its SKU; the argument carries it with the
        // EXT- prefix.
        assertEquals("EXT-C-" + galaxy.sku, nav.currentBackStackEntry?.arguments?.getString("extCartId"))
        assertTrue(screen.texts().toString(), "Your address for the new line" in screen.texts())
        // The step looks up the customer's addresses again, on the profile the token names.
        assertTrue(shop.paths().toString(), "self-service-shop/v1/profiles/get-addresses" in shop.paths().takeLastWhile { it != "self-service-shop/v1/profiles/update-addresses" })
    }

    /**
     * Starts on PURCHASE_COMPLETE, so the graph does not load the cart before the direct
     * navigation.
     */
    @Test
    fun anAddressWithAnApartmentNumberReachesTheAddressStepWhole() {
        // Set inside the composition; it is only read after settle() has let the first composition
        // run.
        lateinit var nav: NavHostController
        commerceScreen {
            nav = rememberNavController()
            NavHost(nav, startDestination = PURCHASE_COMPLETE.route()) {
                commerceNavigationGraph(nav, productFamilyName = galaxy.familyName, promoId = "", launchMode = CommerceLaunchMode.CART, filterBrands = "")
            }
        }
        settle()
        // The street carries "#4", which a URI would read as the start of a fragment. The test
        // checks the address arrives unchanged.
        val home = ProfileAddress("Pat", "Lee", "12 Elm St #4", "US", "WA", "Bellevue", "98004", null, "A-1", null)
        // Totals for an 800.00 phone with 80.00 tax, 880.00 in all.
        val order = PlaceOrderUiDisplayData(
            totalAmountDueNow = 880.0, totalAmountDueAfterDiscounts = "$880.00", priceSummaryPayNowSalePrice = "$800.00",
            deviceTax = "$80.00", accessoriesTax = null, shippingCost = "$0.00", shippingTax = null, taxesTotal = "$80.00",
            dccCharges = null, imeiNumber = "", accessoriesCount = 0, shippingMethod = "Standard", simType = "ESIM",
            device = false, totalPromoPrice = 0.0,
        )
        nav.navigateToAddAddresses("EXT-C-" + galaxy.sku, order, home, TransactionCode.ADDALINE)
        settle(30_000) { nav.currentDestination?.route == ADD_ADDRESS_ROUTE }

        val args = nav.currentBackStackEntry!!.arguments!!
        // Reads the parcelables back by type; equals on the whole address shows no field was cut
        // or changed.
        assertEquals(home, BundleCompat.getParcelable(args, "address", ProfileAddress::class.java))
        assertEquals(TransactionCode.ADDALINE, BundleCompat.getParcelable(args, "transactionCode", TransactionCode::class.java))
    }
}
