/*
 * Tests the accessories step of the commerce navigation graph under Robolectric, against a local
 * shop server and a content server. setUp stocks the shop with one phone and installs handlers for
 * accessory and account-device requests. It then starts Koin with the commerce modules bound to
 * that shop, saves the chosen phone and adds it to the cart. Each test opens the graph on the
 * cart, waits for it to load, moves to the accessories route and checks the screen texts, the
 * current route and the requests the shop recorded. tearDown stops Koin and closes both servers,
 * so each test starts from a fresh global context.
 */
package com.valsaro.feature.commerce.presentationmodule.accessories

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.valsaro.feature.commerce.AemServer
import com.valsaro.feature.commerce.SIGNED_IN_MSISDN
import com.valsaro.feature.commerce.datamodule.accessories.dto.AccessoryDto
import com.valsaro.feature.commerce.datamodule.accessories.dto.ProductDto
import com.valsaro.feature.commerce.datamodule.cart.dto.devices.AccountDevicesResponseDto
import com.valsaro.feature.commerce.di.accessoriesModule
import com.valsaro.feature.commerce.di.cartModule
import com.valsaro.feature.commerce.di.checkoutModule
import com.valsaro.feature.commerce.domainmodule.cart.usecase.AddToCartUseCase
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.presentationmodule.accessories.navigation.navigateToAccessories
import com.valsaro.feature.commerce.presentationmodule.cart.ShopAddress
import com.valsaro.feature.commerce.presentationmodule.cart.ShopDevice
import com.valsaro.feature.commerce.presentationmodule.cart.ShopServer
import com.valsaro.feature.commerce.presentationmodule.cart.filled
import com.valsaro.feature.commerce.presentationmodule.cart.navigation.CART_ROUTE
import com.valsaro.feature.commerce.presentationmodule.cart.openShop
import com.valsaro.feature.commerce.presentationmodule.cart.shopServicesAt
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceDestinationRoutes.ACCESSORIES
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceLaunchMode
import com.valsaro.feature.commerce.presentationmodule.navigation.commerceNavigationGraph
import com.valsaro.feature.commerce.commerceScreen
import com.valsaro.feature.commerce.startCommerceKoin
import com.valsaro.testing.settle
import com.valsaro.testing.texts
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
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
 * The accessories step of the commerce graph (accessoriesNavigationGraph's AccessoriesRoute, which
 * the device protection step continues to): the accessories the shop offers for the phone in the
 * cart, from a local shop server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccessoriesRouteTest {
    /**
     * Content labels the screens read. accessories() waits on "Checkout" to know the cart has
     * loaded, and on "Add accessories" to know the accessories step rendered.
     */
    private val aem = AemServer(mapOf(
        "reviewCart.upgradeFlow.checkoutButtonLabel" to "Checkout",
        "accessoryWallScreen.header" to "Add accessories",
    ))
    private val shop = ShopServer()
    private val galaxy = ShopDevice("Galaxy S25", "GS25", "SKU-GS25-256", "256GB", "Navy", 800.0)
    /**
     * Every controller the composition remembers is appended here, and accessories() takes the
     * last one appended.
     */
    private val navs = mutableListOf<NavHostController>()

    /** An accessory the shop sells: its name, category and the phone SKUs it fits. */
    private data class Accessory(val name: String, val category: String, val fits: Set<String>)

    /**
     * Clear Case fits only the Galaxy, Fast Charger fits it and another SKU, and Slim Case fits
     * only the other SKU. A request naming the Galaxy's SKU therefore gets the first two. The list
     * is mutable so a test can change the handler's answer before the screen is built, and JUnit's
     * new instance per test keeps such edits from reaching other tests.
     */
    private val catalog = mutableListOf(
        Accessory("Clear Case", "Cases", setOf(galaxy.sku)),
        Accessory("Fast Charger", "Chargers", setOf(galaxy.sku, "SKU-OTHER")),
        Accessory("Slim Case", "Cases", setOf("SKU-OTHER")),
    )

    @Before
    fun setUp() {
        // Stocks the shop with the Galaxy and the customer's address before any handler or Koin
        // binding refers to it.
        shop.openShop(listOf(galaxy), ShopAddress("Pat", "Lee", "1 Main St", "Bellevue", "WA", "98004"))
        // The accessories that fit one of the phones the request names.
        shop.on("self-service-shop/v1/products-by-relationship") { r ->
            val skus = (r.body["compatibleSkus"] as? JsonArray).orEmpty().map { (it as JsonPrimitive).content }
            // Reads compatibleSkus from the request body; a missing or non-array value gives an
            // empty list and so no products. It keeps each accessory whose fits share a SKU with
            // the request and fills a ProductDto with its name, category and lowercased category.
            // For example, ["SKU-GS25-256"] yields Clear Case and Fast Charger.
            filled(AccessoryDto.serializer().descriptor, mapOf("products" to catalog.filter { a -> skus.any { it in a.fits } }.map { a ->
                filled(ProductDto.serializer().descriptor, mapOf("familyName" to a.name, "productCategory.name" to a.category,
                    "productCategory.urlEncodedName" to a.category.lowercase()))
            }))
        }
        // Answers one subscriber on the signed-in number, upgrade-eligible, on a STANDARD line.
        shop.on("self-service-shop/v1/customer-account-devices") {
            filled(AccountDevicesResponseDto.serializer().descriptor, mapOf(
                "subscribers[0].phoneNumber" to SIGNED_IN_MSISDN, "subscribers[0].eligibility.upgradeEligible" to true,
                "subscribers[0].eligibility.lineType" to "STANDARD",
            ))
        }
        // Binds the cart, checkout and accessories modules, with services aimed at the local shop;
        // GlobalContext.get() below needs Koin already started.
        startCommerceKoin(aem, extra = arrayOf(cartModule, checkoutModule, accessoriesModule, shopServicesAt(shop.baseUrl)))
        val koin = GlobalContext.get()
        // The phone choice is saved before the add-to-cart use case runs, and runBlocking waits
        // for its first emission, so the cart holds the Galaxy before any screen opens.
        koin.get<CommerceGlobalRepository>().run { saveSelectedProductFamilyName(galaxy.familyName); saveSelectedDeviceSku(galaxy.sku) }
        runBlocking { koin.get<AddToCartUseCase>()(galaxy.sku, null, "Pat", PaymentOption.FULL).first() }
    }

    @After
    fun tearDown() {
        stopKoin()
        shop.close(); aem.close()
    }

    /**
     * Opens the graph on the cart in UPGRADE mode, waits up to 30 seconds for Checkout, then
     * navigates to accessories in code. The second wait ends on the header, on an error, or on the
     * graph having left the accessories route. The last case covers a step that moves on by itself
     * when nothing fits.
     */
    private fun accessories(): Pair<ComponentActivity, NavHostController> {
        val screen = commerceScreen {
            val nav = rememberNavController().also { navs += it }
            NavHost(nav, startDestination = CART_ROUTE) {
                commerceNavigationGraph(nav, productFamilyName = galaxy.familyName, promoId = "", launchMode = CommerceLaunchMode.UPGRADE, filterBrands = "")
            }
        }
        settle(30_000) { "Checkout" in screen.texts() }
        val nav = navs.last()
        nav.navigateToAccessories()
        settle(30_000) { "Add accessories" in screen.texts() || "Error" in screen.texts() || nav.currentDestination?.route != ACCESSORIES.route() }
        return screen to nav
    }

    @Test
    fun theStepShowsTheAccessoriesThatFitThePhoneInTheCart() {
        val (screen, nav) = accessories()

        assertEquals(ACCESSORIES.route(), nav.currentDestination?.route)
        val shown = screen.texts()
        assertTrue(shown.toString(), shown.containsAll(listOf("Add accessories", "Clear Case", "Fast Charger")))
        // The handler filtered Slim Case out because none of its SKUs matches the request.
        assertFalse(shown.toString(), "Slim Case" in shown)
        // Takes the last accessories request, whose body must name the phone in the cart.
        val asked = shop.requests.last { it.path == "self-service-shop/v1/products-by-relationship" }
        assertTrue(asked.body.toString(), asked.body.toString().contains(galaxy.sku))
    }

    @Test
    fun withNoAccessoryForThePhoneTheStepGoesOnToTheCart() {
        // Leaves only Slim Case, so the handler answers an empty product list.
        catalog.removeAll { galaxy.sku in it.fits }
        val (_, nav) = accessories()
        settle(30_000) { nav.currentDestination?.route == CART_ROUTE }

        assertEquals(CART_ROUTE, nav.currentDestination?.route)
        // The request was still made; the step moved on because the answer was empty, not because
        // it never asked.
        assertTrue(shop.paths().contains("self-service-shop/v1/products-by-relationship"))
    }

    @Test
    fun anAccessoryServiceFailureShowsTheErrorPage() {
        // The shop answers this path with status 500. The step is expected to stay on its route
        // and show the shared error text instead of any accessory.
        shop.failing["self-service-shop/v1/products-by-relationship"] = 500
        val (screen, nav) = accessories()
        assertTrue(screen.texts().toString(), "There is an error with one of our systems." in screen.texts())
        assertFalse("Clear Case" in screen.texts())
        assertEquals(ACCESSORIES.route(), nav.currentDestination?.route)
    }
}
