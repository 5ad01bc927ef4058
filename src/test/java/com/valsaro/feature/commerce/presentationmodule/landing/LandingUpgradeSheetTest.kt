/*
 * Drives the landing page's upgrade-a-line flow through the commerce navigation graph against two
 * local servers. One server serves the content keys that label the page and the sheet; the other
 * answers the line-details request. Koin is started on the content server first, and then
 * LineUpgradeApiService is redefined against the lines server, so the order of steps in setUp
 * matters. The test taps the card, checks that both lines are listed, picks the eligible line and
 * continues. It then reads the destination and its arguments from the NavHostController captured
 * during composition.
 */
package com.valsaro.feature.commerce.presentationmodule.landing

import android.app.Application
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.valsaro.feature.commerce.datamodule.lineupgrade.remote.rest.LineUpgradeApiService
import com.valsaro.feature.commerce.presentationmodule.ShopServer
import com.valsaro.feature.commerce.presentationmodule.json
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceDestinationRoutes
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceLaunchMode
import com.valsaro.feature.commerce.presentationmodule.navigation.commerceNavigationGraph
import com.valsaro.feature.commerce.presentationmodule.shopScreen
import com.valsaro.feature.commerce.presentationmodule.startShopKoin
import com.valsaro.pr.network.service.BaseServiceFactory
import com.valsaro.testing.click
import com.valsaro.testing.settle
import com.valsaro.testing.texts
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.valsaro.feature.commerce.presentationmodule.cart.ShopServer as LinesServer

/**
 * The landing page's "Upgrade a line" card (LandingScreenRoute in SHOP mode): its sheet
 * (ChooseLineToUpgradeViewModel from commerceModule) lists the customer's lines from the shop's
 * line-details service, and Continue on an eligible standard line opens the product list for it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h4000dp")
class LandingUpgradeSheetTest {

    /**
     * These content keys give the landing title, the card's header and the sheet's title and
     * button. The test waits for and taps these exact texts, so changing a value here means
     * changing the test's clicks and waits too.
     */
    private val shop = ShopServer(
        mapOf(
            "shopLanding.titleLabel" to "Shop".json(),
            "shopLanding.lineUpgradeCta.lineUpgradeHeader" to "Upgrade a line".json(),
            "shopLanding.lineSelector.upgradeLine.screenTitleLabel" to "Which line?".json(),
            "shopLanding.lineSelector.upgradeLine.continueLabel" to "Continue".json(),
        ),
        emptyList(),
    )
    /**
     * A second local server, imported from the cart package under an alias, that answers the
     * line-details path registered in setUp. Its baseUrl is the address the redefined
     * LineUpgradeApiService is built against.
     */
    private val lines = LinesServer()
    /**
     * The also block runs each time the NavHost content composes, so the same remembered
     * controller can be added more than once. The test only ever reads the last entry.
     */
    private val navs = mutableListOf<NavHostController>()

    /**
     * Builds one entry as the line-details handler returns it: a contact with the given first name
     * and the fixed last name Lee, and one Samsung device whose serial is S- plus the number. It
     * also gives a VOICE line with a null protection feature and STANDARD eligibility, where
     * upgradeEligible is the flag passed in. For example, line("Pat", "2065550101", "Galaxy S21",
     * true) is what the test expects to find on screen as the texts "Pat 2065550101" and "Galaxy
     * S21".
     */
    private fun line(first: String, number: String, model: String, eligible: Boolean) = JsonObject(mapOf(
        "contact" to JsonObject(mapOf("firstName" to first.json(), "lastName" to "Lee".json())),
        "phoneNumber" to number.json(),
        "deviceDetails" to JsonArray(listOf(JsonObject(mapOf("serialNumber" to "S-$number".json(), "make" to "Samsung".json(), "model" to model.json(), "imageURL" to "".json())))),
        "lineType" to "VOICE".json(),
        "deviceProtectionFeature" to kotlinx.serialization.json.JsonNull,
        "eligibility" to JsonObject(mapOf("lineType" to "STANDARD".json(), "upgradeEligible" to kotlinx.serialization.json.JsonPrimitive(eligible))),
    ))

    @Before
    fun setUp() {
        // Pat's line is eligible and Sam's is not, so the sheet lists two lines but only one is a
        // line that Continue can take to the product list.
        lines.on("self-service-shop/v1/line-details") {
            JsonArray(listOf(line("Pat", "2065550101", "Galaxy S21", true), line("Sam", "2065550102", "Galaxy S20", false)))
        }
        startShopKoin(shop)
        // This runs after startShopKoin, so this definition of LineUpgradeApiService replaces the
        // one the shop's modules provide. It still comes from the container's BaseServiceFactory,
        // with the two flags passed as shown, but is aimed at the lines server's baseUrl.
        loadKoinModules(module {
            single<LineUpgradeApiService> { get<BaseServiceFactory>().create(lines.baseUrl, LineUpgradeApiService::class.java, true, false) }
        })
    }

    @After
    fun tearDown() {
        stopKoin()
        // Each test instance makes its own two servers, so both are closed after every test.
        shop.close(); lines.close()
    }

    @Test
    fun anEligibleLineOpensTheProductListForIt() {
        val screen = shopScreen {
            val nav = rememberNavController().also { navs += it }
            // Starts at the landing route in SHOP mode, with empty family, promotion and brand
            // filter, the same arguments the landing page gets when the shop opens.
            NavHost(nav, startDestination = CommerceDestinationRoutes.LANDING_ROUTE.route()) {
                commerceNavigationGraph(nav, productFamilyName = "", promoId = "", launchMode = CommerceLaunchMode.SHOP, filterBrands = "")
            }
        }
        settle(30_000) { "Upgrade a line" in screen.texts() }
        screen.click("Upgrade a line")
        // Waits for both the sheet title and a line's text, since the title can appear before the
        // line-details response has been listed.
        settle(30_000) { "Which line?" in screen.texts() && screen.texts().any { "Pat" in it } }
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("Pat 2065550101", "Galaxy S21", "Sam 2065550102", "Galaxy S20")))

        // The eligible line is selected before Continue, which acts on the selected line.
        screen.click("Pat 2065550101")
        screen.click("Continue")
        val nav = navs.last()
        settle(30_000) { nav.currentDestination?.route == CommerceDestinationRoutes.PRODUCT_LIST.route() }

        assertEquals(CommerceDestinationRoutes.PRODUCT_LIST.route(), nav.currentDestination?.route)
        val args = nav.currentBackStackEntry?.arguments
        // The product list route carries the chosen line's first name, device model and number as
        // string arguments, checked in that order against Pat's line.
        assertEquals(listOf("Pat", "Galaxy S21", "2065550101"), listOf("firstName", "model", "phoneNumber").map { args?.getString(it) })
    }
}
