/*
 * Opens the reviews route through the real commerce navigation graph instead of the product page.
 * The NavHost starts at PURCHASE_COMPLETE, and navigateToReviews then pushes REVIEWS for "Galaxy
 * S25". The test checks the destination, the statistics line, the newest-first titles and the
 * productId sent to the reviews server. Servers and Koin come from ReviewsScreenTesting's setUp.
 */
package com.valsaro.feature.commerce.presentationmodule.reviews

import android.app.Application
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceDestinationRoutes.PURCHASE_COMPLETE
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceDestinationRoutes.REVIEWS
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceLaunchMode
import com.valsaro.feature.commerce.presentationmodule.navigation.commerceNavigationGraph
import com.valsaro.feature.commerce.presentationmodule.navigation.navigateToReviews
import com.valsaro.feature.commerce.presentationmodule.shopScreen
import com.valsaro.testing.settle
import com.valsaro.testing.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The commerce graph's own reviews route (REVIEWS), as navigateToReviews opens it: ReviewsRoute
 * for the product id given, with the statistics and reviews the local reviews server holds for it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h4000dp")
class ReviewsRouteTest : ReviewsScreenTesting() {
    @Test
    fun theReviewsRouteShowsTheGivenProductsReviews() {
        // This is set inside composition; navigateToReviews below relies on shopScreen having
        // composed its content by the time it returns.
        lateinit var nav: NavHostController
        val screen = shopScreen {
            nav = rememberNavController()
            // A destination of the graph that draws nothing, to open the route from.
            NavHost(nav, startDestination = PURCHASE_COMPLETE.route()) {
                // Empty family name, promo id and brand filter: the route under test takes its
                // product id from navigateToReviews, not from these.
                commerceNavigationGraph(nav, productFamilyName = "", promoId = "", launchMode = CommerceLaunchMode.SHOP, filterBrands = "")
            }
        }
        nav.navigateToReviews("Galaxy S25")
        settle(30_000) { screen.layOut(); "Best phone yet" in screen.texts() }

        // Compares route patterns, so this holds whatever product id was filled in.
        assertEquals(REVIEWS.route(), nav.currentDestination?.route)
        // 3.8 is (5+2+4+3+5)/5 over the five Galaxy S25 reviews; the Pixel 9 one is left out.
        assertTrue(screen.texts().toString(), "Overall Rating: 3.8 out of 5 stars, 5 reviews submitted" in screen.texts())
        // Newest first: 1, 3, 5, 10 and 20 days old.
        assertEquals(listOf("Battery drains", "Best phone yet", "Love the screen", "Solid camera", "It's fine"), screen.shownTitles())
        // The last /reviews request is checked, so earlier requests cannot satisfy the check.
        val page = reviews.requests.last { it["path"] == listOf("/reviews") }
        assertEquals("Galaxy S25", page["productId"]?.single())
    }
}
