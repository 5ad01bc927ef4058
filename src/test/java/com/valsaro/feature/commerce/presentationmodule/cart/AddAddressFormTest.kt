/*
 * Tests the address form of a new line's checkout, driven through the commerce graph against a
 * local shop. setUp stocks the shop and answers profile requests by echoing the requested
 * profileId. It gives the address search two candidates and puts an eSIM new line in the cart.
 * addressStep() clicks Checkout on the cart and waits until the form is filled. The tests then
 * check the form's contents and the search query, the verify-address calls and the saved billing
 * address that Continue produces, and the city error that turns Continue off.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.AemServer
import com.valsaro.feature.commerce.SIGNED_IN_BAN
import com.valsaro.feature.commerce.commerceScreen
import com.valsaro.feature.commerce.datamodule.cart.dto.profile.ProfileResponseDto
import com.valsaro.feature.commerce.di.cartModule
import com.valsaro.feature.commerce.di.checkoutModule
import com.valsaro.feature.commerce.domainmodule.cart.usecase.AddToCartNewLineUseCase
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.presentationmodule.cart.navigation.ADD_ADDRESS_ROUTE
import com.valsaro.feature.commerce.presentationmodule.cart.navigation.CART_ROUTE
import com.valsaro.feature.commerce.presentationmodule.cart.navigation.VERIFY_ADDRESS_ROUTE
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceLaunchMode
import com.valsaro.feature.commerce.presentationmodule.navigation.commerceNavigationGraph
import com.valsaro.feature.commerce.startCommerceKoin
import com.valsaro.testing.click
import com.valsaro.testing.clickable
import com.valsaro.testing.isEnabled
import com.valsaro.testing.settle
import com.valsaro.testing.texts
import kotlinx.coroutines.flow.first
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
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The form of a new line's address step (AddressesRoute): it is filled from the customer's
 * address as the address search service matches it, and its Continue verifies the address and
 * saves it as the line's billing and E911 address.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddAddressFormTest {
    /**
     * Labels the form's fields and buttons show. "Enter a city" only appears once the city fails
     * validation.
     */
    private val aem = AemServer(
        mapOf(
            "reviewCart.addALineFlow.checkoutButtonLabel" to "Checkout",
            "addressesScreen.eSimHeaderLabel" to "Your address for the new line",
            "addressesScreen.addressPlaceHolderLabel" to "Street address",
            "addressesScreen.cityPlaceHolderLabel" to "City",
            "addressesScreen.cityErrorLabel" to "Enter a city",
            "addressesScreen.statePlaceHolderLabel" to "State",
            "addressesScreen.zipCodePlaceHolderLabel" to "ZIP code",
            "addressesScreen.continueButtonLabel" to "Continue",
        )
    )
    private val shop = ShopServer()
    /**
     * The customer's address. It is used both as the shop's account address and as the second
     * search candidate.
     */
    private val home = ShopAddress("Pat", "Lee", "1 Main St", "Bellevue", "WA", "98004")
    private val galaxy = ShopDevice("Galaxy S25", "GS25", "SKU-GS25-256", "256GB", "Navy", 800.0)
    private val navs = mutableListOf<NavHostController>()

    @Before
    fun setUp() {
        shop.openShop(listOf(galaxy), home)
        // The profile service answers the profile the token names.
        shop.on("self-service-shop/v1/profiles/get-profile") { r ->
            filled(ProfileResponseDto.serializer().descriptor, mapOf("profile.profileId" to (r.body["profileId"] as JsonPrimitive).content))
        }
        // Another address is listed ahead of the home one. The tests still expect the home
        // address, upper-cased, in the form.
        shop.geocode(listOf(ShopAddress("", "", "9 Pine Ave", "Redmond", "WA", "98052"), home))
        startCommerceKoin(aem, extra = arrayOf(cartModule, checkoutModule, shopServicesAt(shop.baseUrl)))
        val koin = GlobalContext.get()
        koin.get<CommerceGlobalRepository>().run { saveSelectedProductFamilyName(galaxy.familyName); saveSelectedDeviceSku(galaxy.sku) }
        // Creates an eSIM new-line cart before the graph opens, so Checkout leads to the address
        // step.
        runBlocking { koin.get<AddToCartNewLineUseCase>().invoke(galaxy.sku, "ESIM", null, null, null).first() }
    }

    @After
    fun tearDown() {
        stopKoin()
        shop.close(); aem.close()
    }

    /**
     * Waits for both the route and "BELLEVUE", so the form has been filled from the search and has
     * not just been reached.
     */
    private fun addressStep(): Pair<ComponentActivity, NavHostController> {
        val screen = commerceScreen {
            val nav = rememberNavController().also { navs += it }
            NavHost(nav, startDestination = CART_ROUTE) {
                commerceNavigationGraph(nav, productFamilyName = galaxy.familyName, promoId = "", launchMode = CommerceLaunchMode.CART, filterBrands = "")
            }
        }
        settle(30_000) { "Checkout" in screen.texts() }
        screen.click("Checkout")
        val nav = navs.last()
        settle(30_000) { nav.currentDestination?.route == ADD_ADDRESS_ROUTE && "BELLEVUE" in screen.texts() }
        return screen to nav
    }

    /**
     * Finds the AddressesViewModel among the current entry's view models; single() throws if there
     * are none or more than one.
     */
    private fun NavHostController.addressesViewModel(): AddressesViewModel = currentBackStackEntry!!.let { e ->
        e.viewModelStore.keys().mapNotNull { e.viewModelStore.get(it) as? AddressesViewModel }.single()
    }

    @Test
    fun theFormIsFilledWithTheCustomersAddressAsTheSearchServiceMatchesIt() {
        val (screen, _) = addressStep()

        val shown = screen.texts()
        assertTrue(shown.toString(), shown.containsAll(listOf("Your address for the new line", "Street address", "1 MAIN ST", "City", "BELLEVUE", "WA", "98004", "Continue")))
        // single() also asserts that the search ran exactly once.
        val search = shop.requests.single { it.path == "self-service-shop/v1/isp/geocoders" }
        // The query joins street, city, state and ZIP in the customer's own casing, e.g. "1 Main
        // St, Bellevue, WA 98004".
        assertEquals("1 Main St, Bellevue, WA 98004", (search.body["query"] as JsonPrimitive).content)
        assertTrue(screen.clickable("Continue").isEnabled())
    }

    @Test
    fun continuingVerifiesTheAddressAndSavesItForTheCustomersProfile() {
        val (screen, nav) = addressStep()
        screen.click("Continue")
        settle(30_000) { nav.currentDestination?.route == VERIFY_ADDRESS_ROUTE }

        assertEquals(VERIFY_ADDRESS_ROUTE, nav.currentDestination?.route)
        // The calledFrom value is compared as the code passes it, spelling included.
        assertEquals("Add_New_Adddress", nav.currentBackStackEntry?.arguments?.getString("calledFrom"))
        // Billing and E911 (the same address, by default) are each verified.
        val verified = shop.requests.filter { it.path == "self-service-shop/v1/verify-address" }
        assertEquals(2, verified.size)
        assertTrue(verified.all { (it.body["addressLine1"] as JsonPrimitive).content == "1 MAIN ST" })
        // Reads what Continue saved in the shared repository; the cast fails the test if the
        // result is not a Success.
        val billing = runBlocking { GlobalContext.get().get<CommerceGlobalRepository>().getSelectedBillingAddress() }
        val saved = (billing as DataResult.Success).data!!
        // The id is "P-" plus the signed-in BAN, as the profile handler echoed it back.
        assertEquals("P-$SIGNED_IN_BAN", saved.profileId)
        assertEquals("BELLEVUE", saved.selectedGeoCoder.city)
    }

    @Test
    fun anEmptiedCityShowsItsErrorAndTurnsContinueOff() {
        val (screen, nav) = addressStep()
        // Drives the view model directly: clears the city, then validates it. settle() lets the
        // screen recompose before the checks.
        nav.addressesViewModel().run { updateCity(""); validateCity() }
        settle()

        assertTrue(screen.texts().toString(), "Enter a city" in screen.texts())
        assertFalse(screen.clickable("Continue").isEnabled())
        // The disabled button sent no verification.
        assertTrue(shop.paths().none { it == "self-service-shop/v1/verify-address" })
    }
}
