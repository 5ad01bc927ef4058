/*
 * Checks that the device condition FAQ destination of the commerce graph shows its AEM title and
 * loads its AEM page URL into a WebView. setUp starts the shared commerce Koin against a local
 * AemServer. The test composes a NavHost on an empty destination, navigates to the FAQ route,
 * waits for the title, then finds the WebView through the view tree and reads its last loaded URL
 * from Robolectric's shadow. tearDown stops Koin before closing the server.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.common

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.valsaro.feature.commerce.AemServer
import com.valsaro.feature.commerce.commerceScreen
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceDestinationRoutes.DEVICE_CONDITION_FAQ
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceDestinationRoutes.PURCHASE_COMPLETE
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceLaunchMode
import com.valsaro.feature.commerce.presentationmodule.navigation.commerceNavigationGraph
import com.valsaro.feature.commerce.startCommerceKoin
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
 * The commerce graph's device condition FAQ (DEVICE_CONDITION_FAQ): DeviceConditionFAQWebRoute
 * with DeviceConditionFAQWebViewModel from commerceModule, titled and loaded from the AEM content's
 * deviceConditionFAQContent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceConditionFAQWebRouteTest {
    /**
     * The test only compares this with the WebView's last loaded URL, so the host is never meant
     * to be reached.
     */
    private val faqPage = "https://faq.invalid/device-condition"
    /**
     * The keys name AEM content fields by dotted path, and the values fill them.
     */
    private val aem = AemServer(mapOf(
        "deviceConditionFAQContent.title" to "Device condition FAQ",
        "deviceConditionFAQContent.deviceConditionFAQWebUrl" to faqPage,
    ))

    @Before
    fun setUp() = startCommerceKoin(aem)

    @After
    fun tearDown() {
        stopKoin()
        aem.close()
    }

    /**
     * Walks the view tree depth-first and collects every WebView. A view that is neither a WebView
     * nor a ViewGroup contributes an empty list, and a WebView's own children are not searched.
     */
    private fun webViews(v: View): List<WebView> =
        if (v is WebView) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { webViews(g.getChildAt(it)) } }.orEmpty()

    @Test
    fun theFaqRouteLoadsTheContentsPageUnderItsTitle() {
        lateinit var nav: NavHostController
        val screen = commerceScreen {
            nav = rememberNavController()
            // A destination of the graph that draws nothing, to open the FAQ from.
            NavHost(nav, startDestination = PURCHASE_COMPLETE.route()) {
                commerceNavigationGraph(nav, productFamilyName = "", promoId = "", launchMode = CommerceLaunchMode.SHOP, filterBrands = "")
            }
        }
        // nav is set during composition, so the first settle must come before nav.navigate.
        settle()
        nav.navigate(DEVICE_CONDITION_FAQ.route())
        settle(30_000) { "Device condition FAQ" in screen.texts() }

        assertEquals(DEVICE_CONDITION_FAQ.route(), nav.currentDestination?.route)
        assertTrue(screen.texts().toString(), "Device condition FAQ" in screen.texts())
        // single() fails unless exactly one WebView is in the window. The Robolectric shadow
        // records the URL passed to loadUrl.
        assertEquals(faqPage, shadowOf(webViews(screen.window.decorView).single()).lastLoadedUrl)
        // The FAQ content comes from the same content group path the AEM server serves.
        assertTrue(aem.requests.toString(), aem.requests.any { it.endsWith("/content/group/CommerceContentAndroid") })
    }
}
