package com.valsaro.feature.commerce.presentationmodule.landing

import android.app.Application
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import com.valsaro.feature.commerce.presentationmodule.CommerceComponent
import com.valsaro.feature.commerce.presentationmodule.ShopServer
import com.valsaro.feature.commerce.presentationmodule.json
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceLaunchMode
import com.valsaro.feature.commerce.presentationmodule.shopScreen
import com.valsaro.feature.commerce.presentationmodule.startShopKoin
import com.valsaro.testing.settle
import com.valsaro.testing.texts
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The shop's landing page as CommerceActivity opens it in SHOP mode (CommerceComponent's start,
 * LANDING_ROUTE): LandingScreenRoute with its view models from commerceModule, its content from
 * the local AEM server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LandingScreenRouteTest {

    private fun category(name: String) = JsonObject(mapOf("imageUrl" to "".json(), "name" to name.json(), "deeplinkUrl" to "https://shop.invalid/${name.lowercase()}".json()))

    private val shop = ShopServer(
        mapOf(
            "shopLanding.titleLabel" to "Shop".json(),
            "shopLanding.categories.titleLabel" to "Shop by category".json(),
            "shopLanding.categories.categoryList" to listOf(category("Phones"), category("Tablets"), category("Watches")).json(),
        ),
        emptyList(),
    )

    @Before
    fun setUp() = startShopKoin(shop)

    @After
    fun tearDown() {
        stopKoin()
        shop.close()
    }

    @Test
    fun theLandingPageShowsItsTitleAndCategorySectionFromAem() {
        val screen = shopScreen { CommerceComponent("", "", CommerceLaunchMode.SHOP, "") }
        settle(30_000) { "Shop by category" in screen.texts() }

        // The category section's title shows only when AEM gives categories.
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("Shop", "Shop by category")))
        assertTrue(shop.requests.toString(), shop.requests.any { it.endsWith("/content/group/CommerceContentAndroid") })
    }

    @Test
    fun aPromotionTileThatAemSendsWithoutColorsIsShown() {
        // A tile's colors are optional in AEM and decode as empty strings.
        val tile = JsonObject(mapOf("promotionId" to "P-1".json(), "promotionHeader" to "Save on Galaxy".json()))
        stopKoin()
        ShopServer(mapOf("shopLanding.titleLabel" to "Shop".json(), "shopLanding.promotion.promotionList" to listOf(tile).json()), emptyList()).use { promo ->
            startShopKoin(promo)
            val screen = shopScreen { CommerceComponent("", "", CommerceLaunchMode.SHOP, "") }
            val view = screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ComposeView
            // Robolectric doesn't draw, so the screen is laid out here for the carousel to compose its tiles.
            settle(30_000) { (view.getChildAt(0) as RootForTest).measureAndLayoutForTest(); "Save on Galaxy" in screen.texts() }
            val shown = screen.texts()
            // The tiles' images load in this composition: it ends here, so nothing of it runs into the next test.
            view.disposeComposition()
            settle()

            assertTrue(shown.toString(), shown.containsAll(listOf("Shop", "Save on Galaxy")))
        }
    }
}
