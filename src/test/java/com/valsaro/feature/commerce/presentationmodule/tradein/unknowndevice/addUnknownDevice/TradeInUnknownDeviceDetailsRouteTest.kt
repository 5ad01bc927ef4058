/*
 * Runs the device-details step inside the real commerce navigation graph under Robolectric, with
 * texts from an AemServer and the trade-in models service plus the other shop services served by a
 * local ShopServer. setUp registers a models handler that turns the catalogue into
 * productOfferings for the requested transaction type, starts Koin, points
 * CommerceTradeInApiService at the shop server, clears the preferences store and saves the
 * selected family and SKU. openDetails starts the graph on the IMEI entry and follows its details
 * link, returning the NavHostController so tests can check the current route. choose opens one
 * dropdown, records what it offers and picks an item. The tests chain five of these, then check
 * the kept device and the requests the server received.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.unknowndevice.addUnknownDevice

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.datastore.preferences.core.edit
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.valsaro.datarepository.datastore.LocalStorage
import com.valsaro.feature.commerce.AemServer
import com.valsaro.feature.commerce.commerceScreen
import com.valsaro.feature.commerce.datamodule.tradein.remote.rest.CommerceTradeInApiService
import com.valsaro.feature.commerce.di.cartModule
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.TradeInDevicesRepository
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceLaunchMode
import com.valsaro.feature.commerce.presentationmodule.cart.ShopServer
import com.valsaro.feature.commerce.presentationmodule.cart.shopServicesAt
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceDestinationRoutes
import com.valsaro.feature.commerce.presentationmodule.navigation.commerceNavigationGraph
import com.valsaro.feature.commerce.startCommerceKoin
import com.valsaro.pr.network.service.BaseServiceFactory
import com.valsaro.testing.click
import com.valsaro.testing.clickable
import com.valsaro.testing.isEnabled
import com.valsaro.testing.nodes
import com.valsaro.testing.settle
import com.valsaro.testing.text
import com.valsaro.testing.texts
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The trade-in device details entry (ADD_TRADE_IN_UNKNOWN_DEVICE), which the IMEI entry's "Enter
 * device details instead" opens in the commerce graph: five chained dropdowns (brand, model,
 * storage, colour, carrier) filled from the trade-in models service (a local server); the
 * completed choice is kept as the unknown trade-in device and the step goes on to its condition.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TradeInUnknownDeviceDetailsRouteTest {
    /**
     * Only the screen's own labels are given; the dropdown labels and the error page texts the
     * tests look for are not among these keys.
     */
    private val aem = AemServer(mapOf(
        "addTradeInDeviceScreen.addYourDeviceDetails" to "Add your device",
        "tradeInDeviceDetailScreen.tradeDetailsLabel" to "Tell us about your device",
        "tradeInDeviceDetailScreen.imeiNumberLabel" to "Use the IMEI instead",
        "tradeInDeviceDetailScreen.continueLabel" to "Next",
    ))
    /**
     * Records each request, answers through handlers registered with on, and answers with a status
     * code for any path put in failing.
     */
    private val shop = ShopServer()
    /**
     * The remembered controller is appended each time the content composes, so the list may hold
     * repeats; the tests take the last.
     */
    private val navs = mutableListOf<NavHostController>()

    /** The models service's catalogue, by transaction type: make, marketing name, memory, colour, carrier. */
    private val catalogue = mapOf("UPGRADE" to listOf(
        listOf("Google", "Pixel 7", "128", "Obsidian", "T-Mobile"),
        listOf("Google", "Pixel 7", "128", "Obsidian", "Unlocked"),
        listOf("Google", "Pixel 7", "128", "Snow", "Verizon"),
        listOf("Google", "Pixel 7", "256", "Lemongrass", "AT&T"),
        listOf("Google", "Pixel 6", "64", "Sorta Seafoam", "Sprint"),
        listOf("Apple", "iPhone 12", "512", "Purple", "Cricket"),
    ))

    @Before
    fun setUp() {
        // An unknown or missing transactionType gives an empty list through orEmpty. Each row
        // becomes an offering whose model is the name prefixed with "M-" and whose marketingName
        // is the plain name, so the first row gives model "M-Pixel 7" and marketingName "Pixel 7".
        shop.on("self-service-shop/v1/tradeinmanagement/models") { r ->
            val rows = catalogue[r.body["transactionType"]?.jsonPrimitive?.content].orEmpty()
            JsonObject(mapOf("productOfferings" to JsonArray(rows.map { (make, name, memory, color, carrier) ->
                JsonObject(mapOf("make" to make, "model" to "M-$name", "memory" to memory, "color" to color,
                    "carrier" to carrier, "marketingName" to name).mapValues { JsonPrimitive(it.value) })
            })))
        }
        // cartModule and shopServicesAt put the shop services on the shop server's base URL.
        startCommerceKoin(aem, extra = arrayOf(cartModule, shopServicesAt(shop.baseUrl)))
        // Loaded after startCommerceKoin so that this CommerceTradeInApiService definition takes
        // over from the graph's own and the models call reaches the shop server.
        loadKoinModules(module {
            single<CommerceTradeInApiService> { get<BaseServiceFactory>().create(shop.baseUrl, CommerceTradeInApiService::class.java, true, false) }
        })
        // The models list is cached in the app's preferences store, which outlives one test.
        runBlocking { GlobalContext.get().get<LocalStorage>().dataStore.edit { it.clear() } }
        // Saved before any screen reads them.
        GlobalContext.get().get<CommerceGlobalRepository>().run { saveSelectedProductFamilyName("Galaxy S25"); saveSelectedDeviceSku("SKU-S25") }
    }

    @After
    fun tearDown() {
        // Koin is stopped before the servers close, then both servers are shut.
        stopKoin()
        shop.close(); aem.close()
    }

    /** The commerce graph on the IMEI entry; its details link opens the screen under test. */
    private fun openDetails(): Pair<ComponentActivity, NavHostController> {
        // Launched in UPGRADE mode; the first test expects the models request to carry the UPGRADE
        // transaction type, the only one the catalogue serves.
        val screen = commerceScreen {
            val nav = rememberNavController().also { navs += it }
            NavHost(nav, startDestination = CommerceDestinationRoutes.ADD_TRADE_IN_DEVICE.route()) {
                commerceNavigationGraph(nav, productFamilyName = "Galaxy S25", promoId = "", launchMode = CommerceLaunchMode.UPGRADE, filterBrands = "")
            }
        }
        settle(30_000) { "Enter device details instead" in screen.texts() }
        screen.click("Enter device details instead")
        // Taken after the click, so it is the controller the graph is using.
        val nav = navs.last()
        // Waits for either the form or the error page, so the failing-request test can use the
        // same opener.
        settle(30_000) { "Device Brand" in screen.texts() || "Go home" in screen.texts() }
        // Either way the route is already the details destination, so the error page is shown
        // inside it.
        assertEquals(CommerceDestinationRoutes.ADD_TRADE_IN_UNKNOWN_DEVICE.route(), nav.currentDestination?.route)
        return screen to nav
    }

    /**
     * Opens the dropdown labelled [label] (the surface laid over its read-only field), picks [item]
     * and gives the texts its list showed.
     */
    private fun ComponentActivity.choose(label: String, item: String): List<String> {
        // Texts already on screen are captured here and left out of the returned list.
        val before = texts()
        val all = nodes()
        // indexOfFirst gives -1 when no node has the label, and drop(0) then searches from the
        // first node.
        val field = all.indexOfFirst { it.text() == label }
        // The first clickable, textless node after the label is taken as the dropdown's surface,
        // and its OnClick action is invoked directly because it has no text to click by.
        all.drop(field + 1).first { SemanticsActions.OnClick in it.config && it.text().isEmpty() }
            .config[SemanticsActions.OnClick].action!!.invoke()
        settle(30_000) { item in texts() }
        // List minus Set keeps the on-screen order, so the brand list reads ["Apple", "Google"].
        val offered = texts() - before.toSet()
        click(item)
        // Waits until no dialog is showing and the chosen item is displayed in its field.
        settle(30_000) { ShadowDialog.getShownDialogs().none { it.isShowing } && item in texts() }
        return offered
    }

    /**
     * Looks the button up by its label each time, so the current enabled state is read.
     */
    private fun nextEnabled(screen: ComponentActivity) = screen.clickable("Next").isEnabled()

    @Test
    fun eachChoiceNarrowsTheNextListAndTheCompletedDeviceGoesOnToItsCondition() {
        val (screen, nav) = openDetails()

        // Each list holds what the catalogue offers for the choices made before it.
        assertEquals(listOf("Apple", "Google"), screen.choose("Device Brand", "Google"))
        // Only Google rows count: Pixel 6 and Pixel 7, each listed once although Pixel 7 has four
        // rows.
        assertEquals(listOf("Pixel 6", "Pixel 7"), screen.choose("Device Model", "Pixel 7"))
        // Google Pixel 7 has 128 in three rows and 256 in one, giving two options.
        assertEquals(listOf("128", "256"), screen.choose("Storage Capacity", "128"))
        // The 128 rows give Obsidian twice and Snow once; Lemongrass belongs to 256 only.
        assertEquals(listOf("Obsidian", "Snow"), screen.choose("Color", "Obsidian"))
        // Next stays disabled until the last field, the carrier, is chosen.
        assertFalse(nextEnabled(screen))
        // The Obsidian 128 rows give T-Mobile and Unlocked; Verizon belongs to Snow.
        assertEquals(listOf("T-Mobile", "Unlocked"), screen.choose("Wireless Carrier", "T-Mobile"))
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("Google", "Pixel 7", "128", "Obsidian", "T-Mobile")))
        assertTrue(nextEnabled(screen))

        screen.click("Next")
        settle(30_000) { nav.currentDestination?.route == CommerceDestinationRoutes.TRADE_IN_VERIFY_DEVICE_CONDITION_ROUTE.route() }

        assertEquals(CommerceDestinationRoutes.TRADE_IN_VERIFY_DEVICE_CONDITION_ROUTE.route(), nav.currentDestination?.route)
        // !! fails the test if no unknown device was kept.
        val kept = runBlocking { GlobalContext.get().get<TradeInDevicesRepository>().getUnknownTradeInDevice() }!!
        // The kept model is the display string built from the choices: "Pixel 7", "128" with "GB",
        // "Obsidian", then " - T-Mobile"; the catalogue's "M-" code does not appear.
        assertEquals("Pixel 7 128GB Obsidian - T-Mobile", kept.productData.model)
        assertEquals(listOf("Google", "Pixel 7", "128", "Obsidian", "T-Mobile"),
            kept.productData.run { listOf(make, modelName, memoryCapacity, color, carrier) })
        assertTrue(kept.isUnknown)
        // The catalogue is asked once for the UPGRADE transaction type; the later lists come from its cache.
        val asked = shop.requests.filter { it.path.endsWith("tradeinmanagement/models") }
        assertEquals(1, asked.size)
        // single() also fails if more than one models request matched.
        assertEquals("UPGRADE", asked.single().body["transactionType"]?.jsonPrimitive?.content)
    }

    @Test
    fun aFailedModelsRequestShowsTheErrorPageWhoseButtonAsksAgain() {
        // Every models request answers 404 until failing is cleared.
        shop.failing["self-service-shop/v1/tradeinmanagement/models"] = 404
        // The opener accepts the error page, since its wait allows either outcome.
        val (screen, _) = openDetails()
        settle(30_000) { "Go home" in screen.texts() }
        assertTrue(screen.texts().toString(), "There is an error with one of our systems." in screen.texts())
        assertFalse("Device Brand" in screen.texts())

        // The failure is cleared before the click so the retry succeeds.
        shop.failing.clear()
        // On this page the button sends a new models request instead of leaving the screen.
        screen.click("Go home")
        settle(30_000) { "Device Brand" in screen.texts() }

        // Two requests: the failed first one and the retry.
        assertEquals(2, shop.paths().count { it.endsWith("tradeinmanagement/models") })
        assertEquals(listOf("Apple", "Google"), screen.choose("Device Brand", "Apple"))
        // Apple has only the iPhone 12 row, so its model list holds a single item.
        assertEquals(listOf("iPhone 12"), screen.choose("Device Model", "iPhone 12"))
    }
}
