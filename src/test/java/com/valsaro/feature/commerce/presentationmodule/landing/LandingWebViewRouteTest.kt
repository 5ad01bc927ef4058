/*
 * Opens the commerce graph's web page by calling navigateToWebView on a controller started at the
 * purchase-complete destination. It then checks the current route, the title text, the one
 * WebView's last loaded URL and that JavaScript is on. Close is pressed by invoking the OnClick
 * action of the first clickable semantics node whose own or descendant content description
 * contains Close. After that, the controller must be back at the start destination. The AEM server
 * has no content keys; its base URL only gives the page a local address.
 */
package com.valsaro.feature.commerce.presentationmodule.landing

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.valsaro.feature.commerce.AemServer
import com.valsaro.feature.commerce.commerceScreen
import com.valsaro.feature.commerce.presentationmodule.landing.navigation.WEB_ROUTE
import com.valsaro.feature.commerce.presentationmodule.landing.navigation.navigateToWebView
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceDestinationRoutes.PURCHASE_COMPLETE
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceLaunchMode
import com.valsaro.feature.commerce.presentationmodule.navigation.commerceNavigationGraph
import com.valsaro.feature.commerce.startCommerceKoin
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import com.valsaro.testing.nodes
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The commerce graph's web page (WEB_ROUTE), which the landing page's banners and the product
 * details page's links open: WebViewRoute with LandingWebViewModel from commerceModule, titled and
 * loaded from the route's arguments.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LandingWebViewRouteTest {
    /**
     * Serves no content keys; the test only uses its baseUrl to build the page address.
     */
    private val aem = AemServer(emptyMap())

    @Before
    fun setUp() = startCommerceKoin(aem)

    @After
    fun tearDown() {
        stopKoin()
        aem.close()
    }

    /**
     * Depth-first search of the view tree. A WebView is returned on its own without looking inside
     * it, a ViewGroup yields its children's WebViews in child order, and any other view yields an
     * empty list.
     */
    private fun webViews(v: View): List<WebView> =
        if (v is WebView) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { webViews(g.getChildAt(it)) } }.orEmpty()

    @Test
    fun theRoutesPageIsLoadedUnderItsTitleAndCloseGoesBack() {
        lateinit var nav: NavHostController
        val screen = commerceScreen {
            nav = rememberNavController()
            // A destination of the graph that draws nothing, to open the web page from.
            NavHost(nav, startDestination = PURCHASE_COMPLETE.route()) {
                commerceNavigationGraph(nav, productFamilyName = "", promoId = "", launchMode = CommerceLaunchMode.SHOP, filterBrands = "")
            }
        }
        // Lets the first composition finish so the NavHost's graph is in place before the test
        // navigates.
        settle()
        val page = aem.baseUrl + "deals"
        // navigateToWebView takes the page address and its title; the test then expects the title
        // as on-screen text and the address as what the WebView loaded.
        nav.navigateToWebView(page, "Shop deals")
        settle(30_000) { "Shop deals" in screen.texts() }

        assertEquals(WEB_ROUTE, nav.currentDestination?.route)
        assertTrue(screen.texts().toString(), "Shop deals" in screen.texts())
        // single() fails the test if the window holds no WebView or more than one.
        val web = webViews(screen.window.decorView).single()
        assertEquals(page, shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)

        // The close icon reads as its description.
        fun SemanticsNode.reads(): Boolean = "Close" in config.getOrElseNullable(SemanticsProperties.ContentDescription) { null }.orEmpty() || children.any { it.reads() }
        // Clicks through the semantics action instead of a touch event. The action is nullable in
        // the Compose API, hence the not-null assertion before invoking it.
        screen.nodes().first { SemanticsActions.OnClick in it.config && it.reads() }.config[SemanticsActions.OnClick].action!!.invoke()
        // Closing pops the web page, so the controller returns to the destination it was opened
        // from.
        settle(30_000) { nav.currentDestination?.route == PURCHASE_COMPLETE.route() }
        assertEquals(PURCHASE_COMPLETE.route(), nav.currentDestination?.route)
    }
}
