/*
 * Checks two commerce destinations that the debug menu links: the add-payment page, opened
 * directly through navigateToAddPayment, and the debug menu with its repository choices and its
 * quick jump to that same page. Koin is started with checkoutModule added, so the add-payment
 * route can resolve its view model. A NavHost starting on PURCHASE_COMPLETE gives a blank
 * destination to navigate from. Each test checks the route it reached by its string; the first
 * also checks that the AEM stub saw no requests.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout

import android.app.Application
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.valsaro.feature.commerce.AemServer
import com.valsaro.feature.commerce.commerceScreen
import com.valsaro.feature.commerce.di.checkoutModule
import com.valsaro.feature.commerce.presentationmodule.checkout.navigation.navigateToAddPayment
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceDestinationRoutes.DEBUG_MENU
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceDestinationRoutes.PURCHASE_COMPLETE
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
 * The commerce graph's debug menu (DEBUG_MENU: CommerceDebugMenuScreenRoute with
 * CommerceDebugMenuViewModel from commerceModule) and the demo add-payment page
 * (checkoutAddPaymentNavigation: AddPaymentMethodRoute with AddPaymentMethodViewModel from
 * checkoutModule), which the debug menu's quick jump opens. Neither calls a service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommerceDebugMenuRouteTest {
    /**
     * Empty AEM content; neither screen takes its labels from it.
     */
    private val aem = AemServer(emptyMap())
    /**
     * The route string the add-payment destination is expected to have, compared against
     * currentDestination.route.
     */
    private val addPaymentRoute = "checkout/addPayment"

    /**
     * checkoutModule is loaded alongside the commerce modules so the add-payment route can resolve
     * its view model.
     */
    @Before
    fun setUp() = startCommerceKoin(aem, extra = arrayOf(checkoutModule))

    @After
    fun tearDown() {
        stopKoin()
        aem.close()
    }

    /**
     * Stops after the first settle and leaves navigation to each test, because the two tests open
     * different destinations.
     */
    private fun open(): Pair<androidx.activity.ComponentActivity, NavHostController> {
        lateinit var nav: NavHostController
        val screen = commerceScreen {
            nav = rememberNavController()
            // A destination of the graph that draws nothing, to open the routes from.
            NavHost(nav, startDestination = PURCHASE_COMPLETE.route()) {
                commerceNavigationGraph(nav, productFamilyName = "", promoId = "", launchMode = CommerceLaunchMode.SHOP, filterBrands = "")
            }
        }
        settle()
        return screen to nav
    }

    @Test
    fun theAddPaymentRoutePromptsForACard() {
        val (screen, nav) = open()
        // Uses the graph's navigation helper rather than the route string, so the assertion below
        // also checks that the helper lands on addPaymentRoute.
        nav.navigateToAddPayment()
        settle(30_000) { "Add payment card" in screen.texts() }

        assertEquals(addPaymentRoute, nav.currentDestination?.route)
        assertTrue(screen.texts().toString(), "Add payment card" in screen.texts())
        assertTrue(aem.requests.toString(), aem.requests.isEmpty())
    }

    @Test
    fun theDebugMenuShowsItsRepositoryChoicesAndJumpsToAddPayment() {
        val (screen, nav) = open()
        nav.navigate(DEBUG_MENU.route())
        // Waits for the last repository choice label, so every choice has been drawn before the
        // texts are read.
        settle(30_000) { "Consent - Restart Required" in screen.texts() }

        assertEquals(DEBUG_MENU.route(), nav.currentDestination?.route)
        val shown = screen.texts()
        assertTrue(shown.toString(), "Commerce Debug menu" in shown && "Quick jump options" in shown)
        // The repository choices come from the debug menu's data store, each at its default with nothing stored.
        assertTrue(shown.toString(), listOf("Product Options - Restart Required", "Review - Restart Required", "Cart - Restart Required",
            "Consent - Restart Required").all { it in shown })
        // The three data-source option labels must all appear on the screen.
        assertTrue(shown.toString(), "Real data" in shown && "Wiremock data" in shown && "Local mocked data" in shown)

        // The quick jump's label differs in letter case from the title of the page it opens ("Add
        // payment card"), so the two strings cannot be swapped.
        screen.click("Add Payment card")
        // The jump must land on the same route that the direct navigation in the other test
        // reached.
        settle(30_000) { nav.currentDestination?.route == addPaymentRoute }
        assertEquals(addPaymentRoute, nav.currentDestination?.route)
        assertTrue(screen.texts().toString(), "Add payment card" in screen.texts())
    }
}
