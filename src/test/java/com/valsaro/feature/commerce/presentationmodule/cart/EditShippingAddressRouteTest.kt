/*
 * Walks from the cart into the shipping-address editor inside the commerce navigation graph, then
 * checks what happens when the entered address is sent to the shop's verify-address endpoint.
 * setUp adds the Galaxy to the cart before any screen is composed. editAddress composes the graph
 * at the cart route, opens the editor from its "Ship to" button, and returns the activity together
 * with the NavHostController. The tests fill the fields through the EditAddressViewModel found on
 * the current back-stack entry. Results are read from the current route, the view model's uiState,
 * the repository, and the requests the shop recorded.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.AemServer
import com.valsaro.feature.commerce.commerceScreen
import com.valsaro.feature.commerce.di.cartModule
import com.valsaro.feature.commerce.di.checkoutModule
import com.valsaro.feature.commerce.domainmodule.cart.usecase.AddToCartUseCase
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.presentationmodule.accessories.PaymentOption
import com.valsaro.feature.commerce.presentationmodule.cart.navigation.CART_ROUTE
import com.valsaro.feature.commerce.presentationmodule.cart.navigation.EDIT_SHIPPING_ADDRESS_ROUTE
import com.valsaro.feature.commerce.presentationmodule.cart.navigation.VERIFY_ADDRESS_ROUTE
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Editing the shipping address from the cart (editShippingAddressNavigation's EditAddressRoute,
 * reached through the cart's shipping address button), and its verification by the address
 * service before the verify-addresses screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditShippingAddressRouteTest {
    /**
     * These are the labels the cart and the editor look up. "Ship to" is the cart button that
     * opens the editor, and "Use this address" submits it.
     */
    private val aem = AemServer(
        mapOf(
            "reviewCart.upgradeFlow.checkoutButtonLabel" to "Checkout",
            "reviewCart.addALineFlow.pSimDevice.shippingAddressLabel" to "Ship to",
            "editShippingAddressContent.firstNameLabel" to "First name",
            "editShippingAddressContent.lastNameLabel" to "Last name",
            "editShippingAddressContent.cityLabel" to "City",
            "editShippingAddressContent.zipCodeLabel" to "ZIP code",
            "editShippingAddressContent.useThisAddressLabel" to "Use this address",
        )
    )
    private val shop = ShopServer()
    private val galaxy = ShopDevice("Galaxy S25", "GS25", "SKU-GS25-256", "256GB", "Navy", 800.0)
    /**
     * Gathers the controllers created in composition, so the test can reach the one driving the
     * NavHost.
     */
    private val navs = mutableListOf<NavHostController>()

    @Before
    fun setUp() {
        shop.openShop(listOf(galaxy), ShopAddress("Pat", "Lee", "1 Main St", "Bellevue", "WA", "98004"))
        startCommerceKoin(aem, extra = arrayOf(cartModule, checkoutModule, shopServicesAt(shop.baseUrl)))
        // Adding to the cart here, before any composition, means the cart route has a cart to show
        // when editAddress starts on it.
        val koin = GlobalContext.get()
        koin.get<CommerceGlobalRepository>().run { saveSelectedProductFamilyName(galaxy.familyName); saveSelectedDeviceSku(galaxy.sku) }
        runBlocking { koin.get<AddToCartUseCase>()(galaxy.sku, null, "Pat", PaymentOption.FULL).first() }
    }

    @After
    fun tearDown() {
        stopKoin()
        shop.close(); aem.close()
    }

    private fun editAddress(): Pair<ComponentActivity, NavHostController> {
        val screen = commerceScreen {
            // The also block runs on every composition, so the list can hold the same controller
            // more than once. navs.last() takes the most recent entry.
            val nav = rememberNavController().also { navs += it }
            NavHost(nav, startDestination = CART_ROUTE) {
                // The real graph is used, with an empty promoId and filterBrands, so routes and
                // arguments are the same ones the cart navigates with.
                commerceNavigationGraph(nav, productFamilyName = galaxy.familyName, promoId = "", launchMode = CommerceLaunchMode.CART, filterBrands = "")
            }
        }
        // Both labels are waited for, because "Ship to" shows only after the cart has loaded.
        settle(30_000) { "Checkout" in screen.texts() && "Ship to" in screen.texts() }
        screen.click("Ship to")
        val nav = navs.last()
        settle(30_000) { "Use this address" in screen.texts() }
        return screen to nav
    }

    /**
     * Searches the current entry's ViewModelStore for the editor's view model. single() throws if
     * there is no such view model or more than one.
     */
    private fun NavHostController.editViewModel(): EditAddressViewModel = currentBackStackEntry!!.let { e ->
        e.viewModelStore.keys().mapNotNull { e.viewModelStore.get(it) as? EditAddressViewModel }.single()
    }

    private fun EditAddressViewModel.enter(street: String, city: String, state: String, zip: String) {
        // Sets the fields through the view model instead of typing into them. Settling afterwards
        // lets the screen pick up the new state before "Use this address" is pressed.
        updateAddress(street); updateCity(city); updateState(state); updateZip(zip)
        settle()
    }

    @Test
    fun theCartsShippingAddressOpensItsEditorWithTheCustomersName() {
        val (screen, nav) = editAddress()
        assertEquals(EDIT_SHIPPING_ADDRESS_ROUTE, nav.currentDestination?.route)
        val shown = screen.texts()
        assertTrue(shown.toString(), shown.containsAll(listOf("First name", "Pat", "Last name", "Lee", "City", "ZIP code", "Use this address")))
    }

    @Test
    fun aVerifiedAddressIsSavedAndLeadsToVerifyAddresses() {
        val (screen, nav) = editAddress()
        val edit = nav.editViewModel()
        // The street is entered in lower case so the test can show that the service's form, in
        // upper case, is the one that gets kept.
        edit.enter("1 main st", "Bellevue", "WA", "98004")
        screen.click("Use this address")
        settle(30_000) { nav.currentDestination?.route == VERIFY_ADDRESS_ROUTE }

        assertEquals(VERIFY_ADDRESS_ROUTE, nav.currentDestination?.route)
        // The verify screen is told it was reached from the editor through the calledFrom
        // argument.
        assertEquals("Edit_Address", nav.currentBackStackEntry?.arguments?.getString("calledFrom"))
        // The service's form of the address, with its ZIP+4, is the one kept for shipping.
        assertEquals("1 MAIN ST", edit.uiState.value.validatedAddress?.addressline1)
        val kept = runBlocking { GlobalContext.get().get<CommerceGlobalRepository>().getSelectedShippingAddress() }
        // The repository's selected shipping address carries the ZIP+4 98004-1234, while the
        // request below carried only the entered 98004.
        assertEquals("98004-1234", ((kept as DataResult.Success).data?.selectedGeoCoder)?.zip)
        assertTrue(shop.requests.last { it.path == "self-service-shop/v1/verify-address" }.body.toString().contains("\"postalCode\":\"98004\""))
    }

    @Test
    fun confirmingTheVerifiedAddressUpdatesTheProfileAndReturnsToTheCart() {
        val (screen, nav) = editAddress()
        nav.editViewModel().enter("1 Main St", "Bellevue", "WA", "98004")
        screen.click("Use this address")
        settle(30_000) { nav.currentDestination?.route == VERIFY_ADDRESS_ROUTE && "Confirm" in screen.texts() }
        // Counts the profile updates already recorded, so that only a request sent after Confirm
        // is checked.
        val updates = shop.paths().count { it == "self-service-shop/v1/profiles/update-addresses" }

        screen.click("Confirm")
        settle(30_000) { nav.currentDestination?.route == CART_ROUTE }
        assertEquals(CART_ROUTE, nav.currentDestination?.route)
        // drop(updates) skips the earlier updates, and first() takes the one Confirm sent. It
        // throws if Confirm sent none.
        val update = shop.requests.filter { it.path == "self-service-shop/v1/profiles/update-addresses" }.drop(updates).first()
        assertTrue(update.body.toString(), update.body.toString().contains("\"zipCode\":\"98004-1234\""))
        // The profile update is tied to the cart through its external id, EXT-C-SKU-GS25-256.
        assertTrue(update.body.toString(), update.body.toString().contains("EXT-C-" + galaxy.sku))
    }

    @Test
    fun anAddressTheServiceCannotMatchStaysOnTheEditorWithItsBanner() {
        val (screen, nav) = editAddress()
        val edit = nav.editViewModel()
        // The test expects the shop's verify-address endpoint to find no match for this street.
        edit.enter("9 Nowhere Rd", "Bellevue", "WA", "98004")
        screen.click("Use this address")
        settle(30_000) { edit.uiState.value.showBanner }

        assertTrue(edit.uiState.value.showBanner)
        // With no match there is no validated address, so the editor keeps its route and shows the
        // banner instead of moving to verify-addresses.
        assertNull(edit.uiState.value.validatedAddress)
        assertEquals(EDIT_SHIPPING_ADDRESS_ROUTE, nav.currentDestination?.route)
        assertTrue(shop.paths().contains("self-service-shop/v1/verify-address"))
    }
}
