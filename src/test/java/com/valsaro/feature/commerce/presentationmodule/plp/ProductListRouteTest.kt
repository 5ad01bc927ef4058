/*
 * Opens the product list in PLP mode against one local shop server that serves both the plp
 * content keys and four products with prices. The tests check what the list shows and which
 * requests reach the server. A brand filter arrives as Base64 of a JSON object, built by filter.
 * setUp clears the repository's cached list so each test starts from the server, while the cache
 * test relies on that cache within a single test. Adding a path to the server's failing set makes
 * that endpoint fail, which is how the last test reaches the error page.
 */
package com.valsaro.feature.commerce.presentationmodule.plp

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.valsaro.feature.commerce.presentationmodule.CommerceComponent
import com.valsaro.feature.commerce.presentationmodule.ShopProduct
import com.valsaro.feature.commerce.presentationmodule.ShopServer
import com.valsaro.feature.commerce.presentationmodule.json
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceLaunchMode
import com.valsaro.feature.commerce.presentationmodule.shopScreen
import com.valsaro.feature.commerce.presentationmodule.startShopKoin
import com.valsaro.testing.settle
import com.valsaro.testing.texts
import com.valsaro.feature.commerce.domainmodule.plp.repository.ProductListRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Base64

/**
 * The product list as CommerceActivity opens it for a "plp" link (CommerceComponent in PLP mode,
 * the link's filter as the graph's brand filter): ProductListRoute with its view model from
 * commerceModule, products and prices from a local shop server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductListRouteTest {

    /**
     * Content for the title, the brand filter and the sort options, plus four products: three
     * phones across the Aster and Borealis brands and one Aster accessory in the ACCESSORIES
     * category.
     */
    private val shop = ShopServer(
        mapOf(
            "plpScreen.titleLabel" to "Cell phones".json(),
            "plpScreen.sortAndFilterScreen.filterScreen.brandsTitle" to "Brands".json(),
            "plpScreen.sortAndFilterScreen.sort.options" to listOf("Featured", "Price low to high", "Price high to low", "Rating")
                .map { kotlinx.serialization.json.JsonObject(mapOf("value" to it.json(), "isSelected" to kotlinx.serialization.json.JsonPrimitive(false))) }.json(),
        ),
        listOf(
            ShopProduct("Nimbus 9", "Aster", "Aster OS", 899.0),
            ShopProduct("Galea 3", "Borealis", "Droid", 499.0),
            ShopProduct("Nimbus 9 Mini", "Aster", "Aster OS", 699.0),
            ShopProduct("Aster Case", "Aster", "", 49.0, category = "ACCESSORIES"),
        ),
    )

    @Before
    fun setUp() {
        startShopKoin(shop)
        // The repository keeps the list for a day in the app's local storage, which outlives a test.
        runBlocking { GlobalContext.get().get<ProductListRepository>().clearCachedProductListData() }
    }

    @After
    fun tearDown() {
        stopKoin()
        shop.close()
    }

    /**
     * Base64 of the JSON's UTF-8 bytes using the standard encoder; this is the form
     * CommerceComponent's brand filter argument takes here.
     */
    private fun filter(json: String) = Base64.getEncoder().encodeToString(json.toByteArray())

    @Test
    fun aPlpLinkWithABrandFilterListsThatBrandsPhonesFromTheServer() {
        // Unfiltered, the server's first phone (Nimbus 9) heads the list; the link asks for another brand.
        val screen = shopScreen { CommerceComponent("", "", CommerceLaunchMode.PLP, filter("""{"brands":["borealis"]}""")) }
        // Unfiltered, Galea 3 is not among the screen's texts (see the next test), so finding it
        // shows that the link's filter took effect.
        settle(30_000) { "Galea 3" in screen.texts() }

        val shown = screen.texts()
        assertTrue(shown.toString(), shown.containsAll(listOf("Cell phones", "Borealis", "Galea 3")))
        assertFalse("another brand is filtered out: $shown", "Nimbus 9" in shown)
        // The list and its pricing are both fetched for the CELLPHONES category, the pricing with
        // the UPGRADE transaction type. The server records each request as method plus path and
        // query.
        assertTrue(shop.requests.toString(), "GET /dab-proxy/self-service-shop/v1/products?familyCategory=CELLPHONES" in shop.requests)
        assertTrue(shop.requests.toString(), "GET /dab-proxy/self-service-shop/v1/products-pricing?familyCategory=CELLPHONES&transactionType=UPGRADE" in shop.requests)
    }

    @Test
    fun theListWithoutALinkFilterStartsWithTheServersFirstPhone() {
        val screen = shopScreen { CommerceComponent("", "", CommerceLaunchMode.PLP, "") }
        settle(30_000) { "Nimbus 9" in screen.texts() }

        assertTrue(screen.texts().toString(), "Nimbus 9" in screen.texts())
        // Only the first phone's texts are expected on screen; Galea 3, second from the server, is
        // not among them.
        assertFalse(screen.texts().toString(), "Galea 3" in screen.texts())
    }

    @Test
    fun aSecondOpeningTheSameDayIsServedFromTheCacheWithoutAskingTheServer() {
        val first = shopScreen { CommerceComponent("", "", CommerceLaunchMode.PLP, "") }
        settle(30_000) { "Nimbus 9" in first.texts() }
        // The first screen is finished before the second opens, so the second one's list can only
        // come from the repository's cache or a new request.
        first.finish()
        // Counts product list requests after the first opening; the test expects exactly one.
        val asked = shop.requests.count { it.contains("/v1/products?") }

        val second = shopScreen { CommerceComponent("", "", CommerceLaunchMode.PLP, "") }
        settle(30_000) { "Nimbus 9" in second.texts() }

        assertTrue(second.texts().toString(), "Nimbus 9" in second.texts())
        assertEquals(1, asked)
        // No further list request after the second opening, so the second list came from the
        // cache; setUp clears it only at the start of each test.
        assertEquals(shop.requests.toString(), asked, shop.requests.count { it.contains("/v1/products?") })
    }

    @Test
    fun aFailedProductListShowsTheErrorPageInsteadOfProducts() {
        // The server fails requests to this product list path, so the list request gets an error
        // response.
        shop.failing += "/self-service-shop/v1/products"
        val screen = shopScreen { CommerceComponent("", "", CommerceLaunchMode.PLP, "") }
        settle(30_000) { shop.requests.any { it.contains("/v1/products?") } }
        // Once the request is seen, settles again with a 3_000 limit so the failure has time to
        // reach the screen.
        settle(3_000)

        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("There is an error with one of our systems.", "Reload")))
        assertFalse(screen.texts().toString(), "Nimbus 9" in screen.texts())

    }
}
