/*
 * Drives the cart screen under Robolectric against two local servers: an AemServer holding the
 * labels, and a ShopServer that prices the cart and records the requests it gets. Each test first
 * seeds the shop. Where it needs to, it also stores quote edits for the cart or canned replies for
 * single endpoints. It then adds the Galaxy to the cart, composes CartRoute, opens one bottom
 * sheet and, in most tests, closes it again. Koin is started in setUp and stopped in tearDown, so
 * each test builds its modules against its own shop URL. Screens are read as lists of texts, and
 * each step waits on a condition before asserting it.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.valsaro.feature.commerce.AemServer
import com.valsaro.feature.commerce.commerceScreen
import com.valsaro.feature.commerce.datamodule.cart.dto.TradeInDto
import com.valsaro.feature.commerce.datamodule.checkout.dto.response.ShippingOptionsResponseDto
import com.valsaro.feature.commerce.di.cartModule
import com.valsaro.feature.commerce.di.checkoutModule
import com.valsaro.feature.commerce.domainmodule.cart.usecase.AddToCartUseCase
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.presentationmodule.accessories.PaymentOption
import com.valsaro.feature.commerce.startCommerceKoin
import com.valsaro.testing.click
import com.valsaro.testing.nodes
import com.valsaro.testing.settle
import com.valsaro.testing.texts
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The cart's bottom sheets, each opened from the cart (CartRoute) by the link or row that opens
 * it, with the shop server pricing the cart: the device connection charge, trade-in balance and
 * estimated tax sheets, the purchase summary, and the store-pickup sheet of the delivery options.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CartSheetsTest {
    /**
     * These label keys are the ones the cart and its sheets look up. The assertions below match
     * the values, so changing a value here means changing the matching assertion too.
     */
    private val aem = AemServer(
        mapOf(
            "reviewCart.pageTitleLabel" to "Your cart",
            "reviewCart.upgradeFlow.totalLabel" to "Total due today",
            "reviewCart.upgradeFlow.checkoutButtonLabel" to "Checkout",
            "reviewCart.upgradeFlow.estimatedTaxLabel" to "Estimated tax",
            "reviewCart.upgradeFlow.viewPurchaseSummaryLabel" to "View purchase summary",
            "reviewCart.upgradeFlow.connectionChargeSection.deviceConnectionChargeLabel" to "Device connection charge",
            "reviewCart.upgradeFlow.connectionChargeSection.whatIsThisLabel" to "What is this charge?",
            "reviewCart.upgradeFlow.outstandingBalanceSection.outstandingBalanceTitleLabel" to "Trade-in balance",
            "reviewCart.upgradeFlow.outstandingBalanceSection.whatIsThisLabel" to "What is this balance?",
            "deviceConnectionCharge.pageTitleLabel" to "Connection charge",
            "deviceConnectionCharge.questionLabel" to "Why a connection charge?",
            "deviceConnectionCharge.answerLabel" to "It sets up your new device.",
            "whatIsTradeInBalanceSheetContent.screenTitle" to "Your trade-in balance",
            "whatIsTradeInBalanceSheetContent.balanceSheetDescr" to "You still owe %@ on your trade-in.",
            "whatIsTradeInBalanceSheetContent.outstandingBalanceLabel" to "Outstanding balance",
            "estimatedTax.pageTitleLabel" to "Tax estimate",
            "estimatedTax.taxBreakdownLabel" to "Tax breakdown",
            "estimatedTax.dccTaxLabel" to "Connection charge tax",
            "estimatedTax.dueTodayLabel" to "Tax due today",
            "purchaseSummary.pageTitleLabel" to "Purchase summary",
            "purchaseSummary.closeLabel" to "Close summary",
            "reviewCart.upgradeFlow.deliveryOptionsSection.deliveryOptionsLabel" to "Delivery options",
            "reviewCart.upgradeFlow.deliveryOptionsSection.shipToMeLabel" to "Ship to me",
            "reviewCart.upgradeFlow.deliveryOptionsSection.storePickUpLabel" to "Pick up in store",
            "reviewCart.upgradeFlow.deliveryOptionsSection.availableAtLabel" to "Available at",
            "reviewCart.upgradeFlow.deliveryOptionsSection.updateButtonLabel" to "Change store",
        )
    )
    /**
     * JUnit 4 makes a new instance for each test method, so each test gets its own server, its own
     * recorded requests and its own quoteEdits.
     */
    private val shop = ShopServer()
    private val galaxy = ShopDevice("Galaxy S25", "GS25", "SKU-GS25-256", "256GB", "Navy", 800.0)
    /**
     * The key for shop.quoteEdits is "C-" plus the SKU, here C-SKU-GS25-256. Each test that edits
     * the quote stores its edits under this key before calling addToCart.
     */
    private val cartId = "C-" + galaxy.sku

    @Before
    fun setUp() {
        // Stocks the shop with the one device and the customer's address (Pat Lee, Bellevue WA
        // 98004) before anything asks for them.
        shop.openShop(listOf(galaxy), ShopAddress("Pat", "Lee", "1 Main St", "Bellevue", "WA", "98004"))
        // GlobalContext.get() in addToCart throws unless Koin has been started here first. The
        // shop services are aimed at this test's shop.baseUrl.
        startCommerceKoin(aem, extra = arrayOf(cartModule, checkoutModule, shopServicesAt(shop.baseUrl)))
    }

    @After
    fun tearDown() {
        // Koin's context is global, so it must be stopped after every test; otherwise the next
        // test's start would meet a context that is still running.
        stopKoin()
        shop.close(); aem.close()
    }

    /**
     * Builds the money shape the quote edits use. For example, money(35.0) gives
     * {"amount":35.0,"display":"$35.00"}, and the display string is what the screen is expected to
     * show.
     */
    private fun money(amount: Double) = JsonObject(mapOf("amount" to JsonPrimitive(amount), "display" to JsonPrimitive("$%.2f".format(amount))))

    // What the product details screen does: keep the chosen device, then add it to the cart.
    private fun addToCart(device: ShopDevice) {
        val koin = GlobalContext.get()
        koin.get<CommerceGlobalRepository>().run { saveSelectedProductFamilyName(device.familyName); saveSelectedDeviceSku(device.sku) }
        // runBlocking waits for the use case's first emission, so the add-to-cart call has run
        // before openCart composes anything. The emitted value itself is not checked.
        runBlocking { koin.get<AddToCartUseCase>()(device.sku, null, "Pat", PaymentOption.FULL).first() }
    }

    /**
     * Counts calls of navigateToEditTradeInDevice. It starts at 0 in every test because each test
     * gets a fresh instance.
     */
    private var tradeInEdits = 0

    /**
     * Every navigation callback is a no-op except the trade-in one, which bumps tradeInEdits. The
     * returned activity is what texts(), click() and clickDescribed() act on.
     */
    private fun openCart(): ComponentActivity = commerceScreen {
        CartRoute(
            onAgreementButtonClicked = { _, _, _, _, _, _ -> },
            onContinueButtonClicked = { _, _, _, _ -> },
            onPlaceOrderButtonClicked = { _, _, _, _ -> },
            navigateUp = {},
            canNavigateUp = true,
            navigateToEditShippingAddress = { _, _, _, _, _, _ -> },
            navigateToEditTradeInDevice = { tradeInEdits++ },
        )
    }

    // The clickable node a screen reader announces as [description] (an icon button).
    private fun ComponentActivity.clickDescribed(description: String) {
        // Picks the first clickable node, in nodes() order, where the node itself or any of its
        // descendants has a content description containing the text. The match is a case-sensitive
        // substring, so "Close" would also match "Close summary"; whichever such node comes first
        // wins.
        val node = nodes().filter { SemanticsActions.OnClick in it.config }.first { n ->
            fun all(x: SemanticsNode): List<SemanticsNode> = listOf(x) + x.children.flatMap(::all)
            // If no clickable node matches, first throws NoSuchElementException and the test fails
            // at this point.
            all(n).any { description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        }
        // Calls the OnClick handler directly instead of sending a touch event, then settles so
        // that composition catches up before the next read.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    @Test
    fun theConnectionChargeLinkOpensTheChargeSheetAndItsCloseButtonClosesIt() {
        // The line's first charge is its device connection charge, taxed on its own.
        shop.quoteEdits[cartId] = mapOf(
            "cart.lines[0].charges[0].pricing.salePrice" to money(35.0),
            "cart.lines[0].charges[0].pricing.taxes.payNowPrice.salePrice" to money(3.5),
        )
        addToCart(galaxy)
        val screen = openCart()
        // The charge row appears only once the priced cart has loaded, so the test waits for its
        // link before it checks the row's label.
        settle(30_000) { "What is this charge?" in screen.texts() }
        assertTrue(screen.texts().toString(), "Device connection charge" in screen.texts())

        screen.click("What is this charge?")
        settle(30_000) { "It sets up your new device." in screen.texts() }
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("Connection charge", "Why a connection charge?", "It sets up your new device.")))

        // Matches the sheet's close icon by the "Close" substring described above.
        screen.clickDescribed("Close")
        settle(30_000) { "Why a connection charge?" !in screen.texts() }
        assertFalse("Why a connection charge?" in screen.texts())
    }

    @Test
    fun theTradeInBalanceLinkOpensTheBalanceSheetWithTheLinesBalance() {
        shop.quoteEdits[cartId] = mapOf("cart.lines[0].tradeIn" to filled(TradeInDto.serializer().descriptor, mapOf("tradeInEipBalance" to 120.0)))
        addToCart(galaxy)
        val screen = openCart()
        settle(30_000) { "What is this balance?" in screen.texts() }
        assertTrue(screen.texts().toString(), "Trade-in balance" in screen.texts())

        screen.click("What is this balance?")
        settle(30_000) { "Your trade-in balance" in screen.texts() }
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("Your trade-in balance", "You still owe $120.00 on your trade-in.", "Outstanding balance", "$120.00")))

        screen.clickDescribed("Close")
        settle(30_000) { "Your trade-in balance" !in screen.texts() }
        assertFalse("Your trade-in balance" in screen.texts())
        // Closing the balance sheet must not trigger the cart's navigation to trade-in editing.
        assertEquals(0, tradeInEdits)
    }

    @Test
    fun theEstimatedTaxLinkOpensTheTaxBreakdown() {
        // These are the same charge edits as in the first test. The $3.50 charge tax is what the
        // breakdown lists under "Connection charge tax".
        shop.quoteEdits[cartId] = mapOf(
            "cart.lines[0].charges[0].pricing.salePrice" to money(35.0),
            "cart.lines[0].charges[0].pricing.taxes.payNowPrice.salePrice" to money(3.5),
        )
        addToCart(galaxy)
        val screen = openCart()
        // Waits for $880.00 to appear on screen, which shows that the priced quote has reached the
        // cart before the tax link is clicked.
        settle(30_000) { "$880.00" in screen.texts() }

        // The quote's tax is $80.00 (10% of the device), so the tax label is a link.
        screen.click("Estimated tax")
        settle(30_000) { "Tax breakdown" in screen.texts() }
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("Tax estimate", "Tax breakdown", "Connection charge tax", "$3.50", "Tax due today", "$80.00")))

        // The tax sheet's close icon has its own description, so the plain "Close" match is not
        // used here.
        screen.clickDescribed("Estimated taxes and fees close icon")
        settle(30_000) { "Tax breakdown" !in screen.texts() }
        assertFalse("Tax breakdown" in screen.texts())
    }

    @Test
    fun theEstimatedTaxLinkOpensTheTaxBreakdownForACartWithNoAccessoryTotals() {
        // The quote of a cart without accessories carries no accessory totals.
        shop.quoteEdits[cartId] = mapOf("cart.accessoriesTotal" to emptyList<Any>())
        addToCart(galaxy)
        val screen = openCart()
        settle(30_000) { "$880.00" in screen.texts() }

        screen.click("Estimated tax")
        settle(30_000) { "Tax breakdown" in screen.texts() }
        // There are no charge edits here, so unlike the previous test this checks only the sheet's
        // titles and the $80.00 due today, not a connection charge tax.
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("Tax estimate", "Tax breakdown", "Tax due today", "$80.00")))
    }

    @Test
    fun viewPurchaseSummaryOpensTheSummarySheet() {
        // No quote edits are stored here, so the cart is priced from the shop's default quote.
        addToCart(galaxy)
        val screen = openCart()
        settle(30_000) { "View purchase summary" in screen.texts() }

        screen.click("View purchase summary")
        settle(30_000) { "Purchase summary" in screen.texts() }
        assertTrue(screen.texts().toString(), "Purchase summary" in screen.texts())

        // The summary's close control is found by the purchaseSummary.closeLabel text, used as its
        // content description.
        screen.clickDescribed("Close summary")
        settle(30_000) { "Purchase summary" !in screen.texts() }
        assertFalse("Purchase summary" in screen.texts())
    }

    @Test
    fun theStoreLinkOpensThePickupStoresAndTheStoreChosenThereIsSentForPickup() {
        // The ZIP's shipping options: standard shipping, and store pickup at two stores.
        fun store(i: Int, id: String, name: String, miles: Double) = mapOf(
            "shippingOptions[1].storeList[$i].id" to id, "shippingOptions[1].storeList[$i].name" to name,
            "shippingOptions[1].storeList[$i].storeDistance" to miles,
        )
        // Option 0 is Standard, marked selected. Option 1 is BOPIS store pickup (OPT-BOPIS, SD-1),
        // with S-1 Bellevue Square at 1.2 miles listed before S-2 Factoria at 4.0 miles.
        val options = filled(ShippingOptionsResponseDto.serializer().descriptor, mapOf(
            "shippingOptions[0].displayName" to "Standard", "shippingOptions[0].selected" to true,
            "shippingOptions[1].carrier" to "BOPIS", "shippingOptions[1].displayName" to "Store pickup", "shippingOptions[1].selected" to false,
            "shippingOptions[1].optionsId" to "OPT-BOPIS", "shippingOptions[1].shipmentDetailsId" to "SD-1",
        ) + store(0, "S-1", "Bellevue Square", 1.2) + store(1, "S-2", "Factoria", 4.0))
        // Both shipping endpoints answer with the same options, so an update never changes the
        // store list the app is given.
        shop.on("self-service-shop/v1/checkout/get-shipping-options") { options }
        shop.on("self-service-shop/v1/checkout/update-shipping-options") { options }
        addToCart(galaxy)
        val screen = openCart()
        settle(30_000) { "Pick up in store" in screen.texts() }
        // Before any choice, the cart names the first listed store, Bellevue Square.
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("Delivery options", "Ship to me", "Available at Bellevue Square")))

        // Choosing pickup sends the cart's first store; its link opens the store sheet.
        screen.click("Pick up in store")
        settle(30_000) { "Change store" in screen.texts() }
        screen.click("Change store")
        // Each store row's text begins with the store name, so the test waits on that prefix and
        // then clicks the full text it found.
        settle(30_000) { screen.texts().any { it.startsWith("Factoria") } }
        assertTrue(screen.texts().toString(), "Select a store for pickup" in screen.texts())

        screen.click(screen.texts().first { it.startsWith("Factoria") })
        screen.click("Update")
        settle(30_000) { "Available at Factoria" in screen.texts() }
        // These are the bodies of every update-shipping-options request, in the order they were
        // sent. The first is expected to carry S-1, from choosing pickup, and the last S-2, from
        // pressing Update with Factoria chosen.
        val sent = shop.requests.filter { it.path.endsWith("update-shipping-options") }.map { it.body.toString() }
        assertTrue(sent.toString(), sent.first().contains("S-1"))
        assertTrue(sent.toString(), sent.last().contains("S-2"))
        assertFalse(screen.texts().toString(), "Select a store for pickup" in screen.texts())
    }
}
