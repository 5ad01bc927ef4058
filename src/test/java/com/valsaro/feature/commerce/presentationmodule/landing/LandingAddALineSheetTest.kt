/*
 * Tests the landing page's "Add a line" sheet in SHOP mode. The shop server is given landing
 * content with two device categories, Phone with type "mobile-locked" and an empty link, and
 * Tablet with a web link. `openSheet` starts the graph at the landing route, taps the card and
 * waits until the sheet lists its categories. The tests then choose a category and check where
 * Continue navigates, or close the sheet from its drag handle with the Enter key.
 */
package com.valsaro.feature.commerce.presentationmodule.landing

import android.app.Application
import android.view.KeyEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.valsaro.feature.commerce.presentationmodule.ShopServer
import com.valsaro.feature.commerce.presentationmodule.json
import com.valsaro.feature.commerce.presentationmodule.landing.navigation.WEB_ROUTE
import com.valsaro.feature.commerce.presentationmodule.landing.navigation.WEB_URL
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceDestinationRoutes
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceLaunchMode
import com.valsaro.feature.commerce.presentationmodule.navigation.commerceNavigationGraph
import com.valsaro.feature.commerce.presentationmodule.shopScreen
import com.valsaro.feature.commerce.presentationmodule.startShopKoin
import com.valsaro.testing.click
import com.valsaro.testing.nodes
import com.valsaro.testing.settle
import com.valsaro.testing.texts
import kotlinx.serialization.json.JsonObject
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
import org.robolectric.shadows.ShadowDialog

/**
 * The landing page's "Add a line" card (LandingScreenRoute in SHOP mode): its sheet lists the
 * device categories of the landing content's line selector (AddaLineViewModel from commerceModule),
 * and Continue opens the chosen category, a locked phone on the native IMEI check, any other
 * category's link in the commerce web view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h4000dp")
class LandingAddALineSheetTest {

    /**
     * Builds one category object with the fields the line selector reads; `imageUrl` is left empty
     * in every category.
     */
    private fun category(name: String, type: String, link: String) =
        JsonObject(mapOf("name" to name.json(), "type" to type.json(), "imageUrl" to "".json(), "deeplinkUrl" to link.json()))

    /**
     * The landing content keyed by content key; the sheet's title, its Continue label and its
     * category list all come from here.
     */
    private val shop = ShopServer(
        mapOf(
            "shopLanding.titleLabel" to "Shop".json(),
            "shopLanding.addaLineCta.addaLineHeader" to "Add a line".json(),
            "shopLanding.lineSelector.addALine.screenTitleLabel" to "What would you like to add?".json(),
            "shopLanding.lineSelector.addALine.continueLabel" to "Continue".json(),
            "shopLanding.lineSelector.addALine.deviceCategories" to listOf(
                category("Phone", "mobile-locked", ""),
                category("Tablet", "tablet", "https://shop.invalid/tablets"),
            ).json(),
        ),
        emptyList(),
    )
    /**
     * Every nav controller the composition creates is added here; the tests use the last one.
     */
    private val navs = mutableListOf<NavHostController>()

    @Before
    fun setUp() = startShopKoin(shop)

    @After
    fun tearDown() {
        stopKoin()
        shop.close()
    }

    /**
     * The result is the screen after the sheet has opened. Waiting for "Tablet", the last
     * category, means the whole list is shown.
     */
    private fun openSheet() = shopScreen {
        val nav = rememberNavController().also { navs += it }
        NavHost(nav, startDestination = CommerceDestinationRoutes.LANDING_ROUTE.route()) {
            commerceNavigationGraph(nav, productFamilyName = "", promoId = "", launchMode = CommerceLaunchMode.SHOP, filterBrands = "")
        }
    }.also { screen ->
        settle(30_000) { "Add a line" in screen.texts() }
        screen.click("Add a line")
        settle(30_000) { "Tablet" in screen.texts() }
    }

    @Test
    fun aChosenCategoryOpensItsLinkInTheWebView() {
        val screen = openSheet()
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("What would you like to add?", "Phone", "Tablet", "Continue")))

        // A category is chosen before Continue, because Continue opens the chosen one.
        screen.click("Tablet")
        screen.click("Continue")
        val nav = navs.last()
        settle(30_000) { nav.currentDestination?.route == WEB_ROUTE }

        assertEquals(WEB_ROUTE, nav.currentDestination?.route)
        // The Tablet's `deeplinkUrl` is passed to the web view route as its `WEB_URL` argument.
        assertEquals("https://shop.invalid/tablets", nav.currentBackStackEntry?.arguments?.getString(WEB_URL))
    }

    @Test
    fun aLockedPhoneOpensTheImeiCheck() {
        val screen = openSheet()

        // Phone has type "mobile-locked" and an empty link, so Continue goes to the native IMEI
        // check rather than the web view.
        screen.click("Phone")
        screen.click("Continue")
        val nav = navs.last()
        settle(30_000) { nav.currentDestination?.route == CommerceDestinationRoutes.IMEI_VALIDATION.route() }

        assertEquals(CommerceDestinationRoutes.IMEI_VALIDATION.route(), nav.currentDestination?.route)
    }

    @Test
    fun enterOnTheSheetsFocusedHandleClosesTheSheet() {
        val screen = openSheet()
        // The handle is found by the end of its first content description; `first` throws if no
        // node has such a description.
        val handle = screen.nodes().first {
            it.config.getOrNull(SemanticsProperties.ContentDescription)?.firstOrNull()?.endsWith("Drag Handle. Actions Available") == true
        }
        // Focus is moved to the handle through its semantics action, so that the key press goes to
        // the handle.
        handle.config[SemanticsActions.RequestFocus].action!!.invoke()
        settle()
        // The sheet is shown in a dialog, so the keys are sent to the decor view of the last
        // dialog still showing.
        val sheet = ShadowDialog.getShownDialogs().last { it.isShowing }.window!!.decorView
        // A down event followed by an up event makes one full Enter press.
        sheet.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        sheet.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        // Waits until the categories have left the screen, which means the sheet has closed.
        settle(30_000) { "Tablet" !in screen.texts() }

        assertFalse(screen.texts().toString(), "Tablet" in screen.texts())
    }
}
