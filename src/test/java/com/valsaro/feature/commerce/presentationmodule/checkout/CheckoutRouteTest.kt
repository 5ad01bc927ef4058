/*
 * Drives the commerce graph's checkout destination under Robolectric and checks that paying
 * reaches PURCHASE_COMPLETE only once every shown consent is ticked. Each test starts Koin against
 * an AEM stub with no content. It then builds a NavHost that starts on PURCHASE_COMPLETE,
 * navigates to CHECKOUT and waits for the order page's title. The first test keeps the consent
 * repository the commerce Koin setup binds. The second replaces it with ConsentRepositoryStub
 * before the screen opens, and then expects two consent checkboxes.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.valsaro.feature.commerce.AemServer
import com.valsaro.feature.commerce.commerceScreen
import com.valsaro.feature.commerce.datamodule.repositoryimpl.mock.ConsentRepositoryStub
import com.valsaro.feature.commerce.domainmodule.checkout.repository.ConsentRepository
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceDestinationRoutes.CHECKOUT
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
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The commerce graph's checkout (CHECKOUT: CheckoutRoute with CheckoutViewModel from
 * commerceModule, on the ConsentRepository that commerceModule binds). Its texts are the
 * screen's own; it reads no AEM content. Its pay button goes to PURCHASE_COMPLETE once every
 * consent is ticked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckoutRouteTest {
    /**
     * An AEM stub with an empty content map; the tests also assert it gets no requests, which
     * shows the checkout reads nothing from it.
     */
    private val aem = AemServer(emptyMap())
    /**
     * The pay button's label exactly as the screen draws it, used both to click the button and to
     * find it in the text list.
     */
    private val pay = "Pay with \ud83c\udf4c Pay"
    /**
     * The error shown when pay is pressed while any consent is unticked; whether it is present is
     * how the tests tell that the purchase was held.
     */
    private val mustAgree = "You must agree to all of the above to complete purchase."

    /**
     * Koin must be running before open() composes the screen, because the route resolves its view
     * model from the global Koin context.
     */
    @Before
    fun setUp() = startCommerceKoin(aem)

    @After
    fun tearDown() {
        // Stopping Koin after each test means the next setUp starts from an empty context, so the
        // stub binding loaded in one test does not carry over to the other.
        stopKoin()
        aem.close()
    }

    /**
     * Composes the graph and lets it settle, then navigates to CHECKOUT and settles until the
     * title appears, within the 30_000 bound. It returns the activity, for reading semantics, and
     * the controller, for checking the current route.
     */
    private fun open(): Pair<androidx.activity.ComponentActivity, NavHostController> {
        // lateinit because the controller is only assigned inside the composition; it is read only
        // after settle() has run that composition.
        lateinit var nav: NavHostController
        val screen = commerceScreen {
            nav = rememberNavController()
            // A destination of the graph that draws nothing, to open the route from.
            NavHost(nav, startDestination = PURCHASE_COMPLETE.route()) {
                // The graph is registered with empty product, promo and brand values and SHOP
                // launch mode; these tests only need its destinations.
                commerceNavigationGraph(nav, productFamilyName = "", promoId = "", launchMode = CommerceLaunchMode.SHOP, filterBrands = "")
            }
        }
        // This first settle lets the NavHost set its graph on the controller; navigating before it
        // would find no graph to resolve CHECKOUT in.
        settle()
        nav.navigate(CHECKOUT.route())
        settle(30_000) { "Place your order" in screen.texts() }
        return screen to nav
    }

    /**
     * Finds checkboxes by their semantics: a node must carry both a toggleable state and a click
     * action, so plain labels and buttons are left out.
     */
    private fun androidx.activity.ComponentActivity.checkboxes() =
        nodes().filter { SemanticsProperties.ToggleableState in it.config && SemanticsActions.OnClick in it.config }

    @Test
    fun theCheckoutRouteShowsItsOrderPageAndPaysToPurchaseComplete() {
        val (screen, nav) = open()

        assertEquals(CHECKOUT.route(), nav.currentDestination?.route)
        val shown = screen.texts()
        assertTrue(shown.toString(), "Place your order" in shown && pay in shown)
        // ConsentRepositoryImpl emits no consents, so there is nothing to tick and no error.
        assertTrue(screen.checkboxes().isEmpty())
        // Before pay is pressed, no error is shown.
        assertFalse(shown.toString(), mustAgree in shown)

        // With no consents, the "all ticked" condition holds trivially, so pay leads straight on.
        screen.click(pay)
        settle(30_000) { nav.currentDestination?.route == PURCHASE_COMPLETE.route() }
        assertEquals(PURCHASE_COMPLETE.route(), nav.currentDestination?.route)
        // Checks that the whole flow, including the navigation after paying, made no AEM call.
        assertTrue(aem.requests.toString(), aem.requests.isEmpty())
    }

    @Test
    fun unTickedConsentsHoldThePurchaseUntilAllAreTicked() {
        // The consents the debug module's local mocked data option gives.
        loadKoinModules(module { single<ConsentRepository> { ConsentRepositoryStub() } })
        val (screen, nav) = open()
        // Consents arrive after the page title, so the test waits for both boxes before counting
        // them.
        settle(30_000) { screen.checkboxes().size == 2 }
        assertEquals(2, screen.checkboxes().size)

        // Pressing pay with both boxes unticked must show the error and leave the route on
        // CHECKOUT.
        screen.click(pay)
        settle(30_000) { mustAgree in screen.texts() }
        assertTrue(screen.texts().toString(), mustAgree in screen.texts())
        assertEquals(CHECKOUT.route(), nav.currentDestination?.route)

        // Ticking one hides the message, yet the other still holds the purchase.
        screen.checkboxes()[0].config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        assertFalse(screen.texts().toString(), mustAgree in screen.texts())
        screen.click(pay)
        // A second press, with one box still unticked, brings the message back.
        settle(30_000) { mustAgree in screen.texts() }
        assertEquals(CHECKOUT.route(), nav.currentDestination?.route)

        screen.checkboxes()[1].config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        // Both boxes now report ToggleableState.On, which is the condition for the final pay to
        // navigate.
        assertTrue(screen.checkboxes().all { it.config[SemanticsProperties.ToggleableState] == ToggleableState.On })
        screen.click(pay)
        settle(30_000) { nav.currentDestination?.route == PURCHASE_COMPLETE.route() }
        assertEquals(PURCHASE_COMPLETE.route(), nav.currentDestination?.route)
    }
}
