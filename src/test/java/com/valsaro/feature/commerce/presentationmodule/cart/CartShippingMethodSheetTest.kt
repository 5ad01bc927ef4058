/*
 * Checks the cart's shipping-method sheet against a shop server whose two shipping endpoints are
 * scripted in setUp. The chosen option id is kept in chosen. get-shipping-options answers with
 * both options, marking only the chosen one as selected. update-shipping-options stores the
 * optionsId it receives into chosen, rewrites the quote edits stored for the cart to that option's
 * name and cost, and answers with the options. The single test opens the sheet from the cart,
 * picks Express and presses Update. It then checks that exactly one update request was sent and
 * that the cart shows the new option.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.valsaro.feature.commerce.AemServer
import com.valsaro.feature.commerce.commerceScreen
import com.valsaro.feature.commerce.datamodule.cart.dto.ShippingOptionsDto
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
 * The cart's shipping-method sheet (EditShippingMethodBottomSheet), opened from the shipping
 * method row of a physical-SIM cart, with the shop server offering the ZIP's shipping options and
 * keeping the one the customer updates to in the cart's quote.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CartShippingMethodSheetTest {
    /**
     * These are the labels the cart row and the sheet look up. The assertions match the values
     * "Shipping method", "Choose shipping" and "Update shipping".
     */
    private val aem = AemServer(
        mapOf(
            "reviewCart.pageTitleLabel" to "Your cart",
            "reviewCart.upgradeFlow.totalLabel" to "Total due today",
            "reviewCart.upgradeFlow.checkoutButtonLabel" to "Checkout",
            "reviewCart.upgradeFlow.shippingMethodLabel" to "Shipping method",
            "editShippingMethodContent.pageTitleLabel" to "Choose shipping",
            "editShippingMethodContent.updateButtonTitleLabel" to "Update shipping",
        )
    )
    private val shop = ShopServer()
    private val galaxy = ShopDevice("Galaxy S25", "GS25", "SKU-GS25-256", "256GB", "Navy", 800.0)
    /**
     * The key for shop.quoteEdits is "C-" plus the SKU. The update request's extCartId is expected
     * to be "EXT-" followed by this key.
     */
    private val cartId = "C-" + galaxy.sku

    /**
     * For example, money(15.0) gives {"amount":15.0,"display":"$15.00"}, and the display string is
     * what the option card shows.
     */
    private fun money(amount: Double) = JsonObject(mapOf("amount" to JsonPrimitive(amount), "display" to JsonPrimitive("$%.2f".format(amount))))

    // The ZIP's options (id to name and cost); the cart ships by the one last updated to.
    private val options = mapOf("OPT-STD" to ("Standard" to 0.0), "OPT-EXP" to ("Express" to 15.0))
    @Volatile private var chosen = "OPT-STD"

    /**
     * mapOf keeps insertion order, so index 0 is OPT-STD and index 1 is OPT-EXP. While chosen is
     * OPT-STD, shippingOptions[0].selected is true and shippingOptions[1].selected is false. Both
     * options share the same shipmentDetailsId.
     */
    private fun shippingOptions() = filled(ShippingOptionsResponseDto.serializer().descriptor, options.entries.withIndex().flatMap { (i, o) ->
        listOf(
            "shippingOptions[$i].optionsId" to o.key, "shippingOptions[$i].shipmentDetailsId" to "SD-1",
            "shippingOptions[$i].displayName" to o.value.first, "shippingOptions[$i].cost" to money(o.value.second),
            "shippingOptions[$i].selected" to (o.key == chosen),
        )
    }.toMap())

    private fun quoteShipping() = mapOf(
        "cart.lines[0].device.simType" to "PSIM",
        "cart.shippingOptions" to filled(ShippingOptionsDto.serializer().descriptor, mapOf(
            "displayName" to options.getValue(chosen).first, "cost" to money(options.getValue(chosen).second),
        )),
    )

    @Before
    fun setUp() {
        shop.openShop(listOf(galaxy), ShopAddress("Pat", "Lee", "1 Main St", "Bellevue", "WA", "98004"))
        shop.on("self-service-shop/v1/checkout/get-shipping-options") { shippingOptions() }
        // chosen must be updated before quoteShipping() and shippingOptions() run, because both
        // read it. An optionsId that is not a key of options makes getValue throw in
        // quoteShipping.
        shop.on("self-service-shop/v1/checkout/update-shipping-options") { r ->
            chosen = (r.body["optionsId"] as JsonPrimitive).content
            shop.quoteEdits[cartId] = quoteShipping()
            shippingOptions()
        }
        // Seeds the quote with Standard before any request, so the cart row shows "Standard" from
        // the start.
        shop.quoteEdits[cartId] = quoteShipping()
        startCommerceKoin(aem, extra = arrayOf(cartModule, checkoutModule, shopServicesAt(shop.baseUrl)))
    }

    @After
    fun tearDown() {
        stopKoin()
        shop.close(); aem.close()
    }

    // What the product details screen does: keep the chosen device, then add it to the cart.
    private fun addToCart(device: ShopDevice) {
        val koin = GlobalContext.get()
        koin.get<CommerceGlobalRepository>().run { saveSelectedProductFamilyName(device.familyName); saveSelectedDeviceSku(device.sku) }
        runBlocking { koin.get<AddToCartUseCase>()(device.sku, null, "Pat", PaymentOption.FULL).first() }
    }

    /**
     * Every callback is a no-op. This test stays on the cart and its sheet.
     */
    private fun openCart(): ComponentActivity = commerceScreen {
        CartRoute(
            onAgreementButtonClicked = { _, _, _, _, _, _ -> },
            onContinueButtonClicked = { _, _, _, _ -> },
            onPlaceOrderButtonClicked = { _, _, _, _ -> },
            navigateUp = {},
            canNavigateUp = true,
            navigateToEditShippingAddress = { _, _, _, _, _, _ -> },
            navigateToEditTradeInDevice = {},
        )
    }

    // The option cards read as one radio button each: "Radio Button, <state>, <name>, <cost>".
    private fun ComponentActivity.optionCards(): List<String> =
        texts().filter { it.startsWith("Radio Button,") }.map { it.replace(Regex("\\s+"), " ") }

    /**
     * Matching ", name," inside a content description picks the card whose name is exactly that
     * entry. ContentDescription is a list, so each of its strings is checked.
     */
    private fun ComponentActivity.clickOption(name: String) {
        nodes().first { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { d -> ", $name," in d } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    @Test
    fun theShippingMethodRowOpensTheOptionsAndTheOptionChosenThereIsSentAndShownInTheCart() {
        addToCart(galaxy)
        val screen = openCart()
        settle(30_000) { "Standard" in screen.texts() }
        assertTrue(screen.texts().toString(), "Shipping method" in screen.texts())

        screen.click("Shipping method")
        // The sheet counts as loaded only once its button is shown and both cards are present.
        settle(30_000) { "Update shipping" in screen.texts() && screen.optionCards().size == 2 }
        assertTrue(screen.texts().toString(), "Choose shipping" in screen.texts())
        // Although the server marks Standard as selected, the sheet is expected to open with
        // neither card selected.
        assertEquals(listOf("Radio Button, Not Selected , Standard, $0.00", "Radio Button, Not Selected , Express, $15.00"), screen.optionCards())

        screen.clickOption("Express")
        // Picking a card only changes the selection on screen. Sending happens on "Update
        // shipping", which is why the request count below is exactly 1.
        assertEquals(listOf("Radio Button, Not Selected , Standard, $0.00", "Radio Button, Selected , Express, $15.00"), screen.optionCards())
        screen.click("Update shipping")
        settle(30_000) { "Choose shipping" !in screen.texts() && "Express" in screen.texts() }

        val sent = shop.requests.filter { it.path.endsWith("update-shipping-options") }.map { it.body }
        assertEquals(1, sent.size)
        assertEquals("OPT-EXP", (sent[0]["optionsId"] as JsonPrimitive).content)
        // Here the expected value is EXT-C-SKU-GS25-256.
        assertEquals("EXT-$cartId", (sent[0]["extCartId"] as JsonPrimitive).content)
        assertFalse(screen.texts().toString(), "Choose shipping" in screen.texts())
        assertTrue(screen.texts().toString(), "Express" in screen.texts())
    }
}
