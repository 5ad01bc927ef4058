/*
 * Checks that a card added on place order is offered for editing when checkout is opened again.
 * The test adds a card, leaves place order through its Close icon and checks out again from the
 * cart. It then confirms the card screen opens with the saved name, expiry and last four digits.
 * It changes only the expiry and CVV, counts validation requests before and after to show none was
 * added, and then places the order. The payment request must carry the edited expiry.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.feature.commerce.AemServer
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.feature.commerce.di.cartModule
import com.valsaro.feature.commerce.di.checkoutModule
import com.valsaro.feature.commerce.domainmodule.cart.usecase.AddToCartUseCase
import com.valsaro.feature.commerce.domainmodule.payment.PaymentSDKConfigProvider
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.presentationmodule.accessories.PaymentOption
import com.valsaro.feature.commerce.presentationmodule.cart.ShopAddress
import com.valsaro.feature.commerce.presentationmodule.cart.ShopDevice
import com.valsaro.feature.commerce.presentationmodule.cart.ShopServer
import com.valsaro.feature.commerce.presentationmodule.cart.navigation.CART_ROUTE
import com.valsaro.feature.commerce.presentationmodule.cart.openShop
import com.valsaro.feature.commerce.presentationmodule.cart.shopServicesAt
import com.valsaro.feature.commerce.presentationmodule.cart.takeCards
import com.valsaro.feature.commerce.presentationmodule.checkout.navigation.ppuRoute
import com.valsaro.feature.commerce.presentationmodule.navigation.CommerceLaunchMode
import com.valsaro.feature.commerce.presentationmodule.navigation.commerceNavigationGraph
import com.valsaro.feature.commerce.presentationmodule.payment.paymentSdkModule
import com.valsaro.feature.commerce.startCommerceKoin
import com.valsaro.payment.capture.authpay.ui.AuthCardPayFragment
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import com.valsaro.testing.click
import com.valsaro.testing.nodes
import com.valsaro.testing.installAndroidKeyStore
import com.valsaro.testing.settle
import com.valsaro.testing.texts
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Editing the saved card: a card added on place order is kept for the session; when the customer
 * leaves place order and checks out again, the add-card button opens the payment SDK on that card
 * (PaymentSdkViewModel's in-session edit: its name, expiry and last four digits filled in). An edit
 * that keeps the masked number is not validated again: the card keeps its validated number and
 * the order is paid with the edited expiry.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SavedCardEditTest {
    private val aem = AemServer(
        mapOf(
            "reviewCart.upgradeFlow.checkoutButtonLabel" to "Checkout",
            "placeYourOrder.addPaymentCardLabel" to "Add a card",
            "placeYourOrder.submitButtonLabel" to "Place order",
            "orderConfirmation.thanksLabel" to "Thanks for your order",
        )
    )
    private val shop = ShopServer()
    private val galaxy = ShopDevice("Galaxy S25", "GS25", "SKU-GS25-256", "256GB", "Navy", 800.0)
    private val navs = mutableListOf<NavHostController>()

    @Before
    fun setUp() {
        shop.openShop(listOf(galaxy), ShopAddress("Pat", "Lee", "1 Main St", "Bellevue", "WA", "98004"))
        // No card numbers are declined, so the payment succeeds.
        val payments = shop.takeCards()
        // Gives the payment SDK the card service URL and fixed tokens, as in
        // `PlaceOrderPaymentTest`.
        val paymentSdkConfig = module {
            single<PaymentSDKConfigProvider> {
                object : PaymentSDKConfigProvider {
                    override fun getPaymentSdkBaseUrl() = payments
                    override fun getIdToken() = "signed-in-id-token"
                    override fun getDatToken() = "dat-token"
                }
            }
        }
        // The payment SDK modules are included because the card screen is opened twice.
        startCommerceKoin(aem, extra = arrayOf(cartModule, checkoutModule, paymentSdkModule, shopServicesAt(shop.baseUrl), paymentSdkConfig))
        val koin = GlobalContext.get()
        koin.get<CommerceGlobalRepository>().run { saveSelectedProductFamilyName(galaxy.familyName); saveSelectedDeviceSku(galaxy.sku) }
        // The device is in the cart before the cart screen loads.
        runBlocking { koin.get<AddToCartUseCase>()(galaxy.sku, null, "Pat", PaymentOption.FULL).first() }
        val app = RuntimeEnvironment.getApplication()
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        installAndroidKeyStore()
        AsdkContextProvider.initializeContextIfNeeded(app)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // The SDK checks for a network with internet access, so the active network is given that
        // capability before any card is submitted.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    @After
    fun tearDown() {
        // Stops Koin so each test starts its own context; both servers are then closed.
        stopKoin()
        shop.close(); aem.close()
    }

    private fun CheckoutHostActivity.cardScreen(): AuthCardPayFragment {
        var capture: AuthCardPayFragment? = null
        // Waits until exactly one card fragment exists and its view is created; `singleOrNull`
        // gives null while there are none or several.
        settle(30_000) { capture = supportFragmentManager.fragments.filterIsInstance<AuthCardPayFragment>().singleOrNull(); capture?.view != null }
        return capture!!
    }

    /** Taps the icon button that a screen reader reads as [description]. */
    private fun CheckoutHostActivity.tapIcon(description: String) {
        // A node matches if its content descriptions include `description` exactly, or if any
        // descendant matches. A missing description counts as an empty list.
        fun SemanticsNode.reads(): Boolean = description in config.getOrElseNullable(SemanticsProperties.ContentDescription) { null }.orEmpty() || children.any { it.reads() }
        // Runs the first clickable node's click action directly through semantics; `first` throws
        // if no clickable node matches.
        nodes().first { SemanticsActions.OnClick in it.config && it.reads() }.config[SemanticsActions.OnClick].action!!.invoke()
        // Lets the click's effects finish before the caller checks the screen.
        settle()
    }

    @Test
    fun theSavedCardOpensForEditingAndTheOrderIsPaidWithTheEditedExpiry() {
        val screen = Robolectric.buildActivity(CheckoutHostActivity::class.java).setup().get()
        screen.setContent {
            KoinContext {
                TMOThemeMagenta(false) {
                    val nav = rememberNavController().also { navs += it }
                    NavHost(nav, startDestination = CART_ROUTE) {
                        commerceNavigationGraph(nav, productFamilyName = galaxy.familyName, promoId = "", launchMode = CommerceLaunchMode.CART, filterBrands = "")
                    }
                }
            }
        }
        // Waits for the cart's $880.00 total before starting checkout.
        settle(30_000) { "$880.00" in screen.texts() }
        screen.click("Checkout")
        val nav = navs.last()
        settle(30_000) { nav.currentDestination?.route == ppuRoute() && "Add a card" in screen.texts() }
        screen.click("Add a card")
        // First visit: a new card is entered and submitted.
        screen.cardScreen().binding.run {
            cardInformation.name.setText("Pat Lee")
            cardInformation.editTextCardNumber.setText("4111 1111 1111 1111")
            cardInformation.expiry.setText("12/39")
            cardInformation.cvv.setText("123")
            cardInformation.zipCode.setText("98004")
            buttons.buttonMagenta.performClick()
        }
        // The masked card on place order shows the card was validated and kept for the session.
        settle(30_000) { nav.currentDestination?.route == ppuRoute() && "VISA •••• 1111" in screen.texts() }

        // Out of place order and back in: the card screen opens on the saved card.
        screen.tapIcon("Close")
        // Closing place order returns to the cart route with Checkout shown again.
        settle(30_000) { nav.currentDestination?.route == CART_ROUTE && "Checkout" in screen.texts() }
        screen.click("Checkout")
        // Waits until the route has left the cart and the add-card label is shown.
        settle(30_000) { nav.currentDestination?.route != CART_ROUTE && "Add a card" in screen.texts() }
        screen.click("Add a card")
        val edit = screen.cardScreen().binding.cardInformation
        // The saved values appear after the card screen opens, so the check waits for the name
        // before asserting.
        settle(30_000) { edit.name.editText.text.toString() == "Pat Lee" }
        assertEquals("Pat Lee", edit.name.editText.text.toString())
        assertEquals("12/39", edit.expiry.editText.text.toString())
        // The number field shows the card masked, so only its digits are kept and checked for the
        // last four, "1111".
        assertTrue(edit.editTextCardNumber.text.toString(), edit.editTextCardNumber.text.toString().filter { it.isDigit() }.endsWith("1111"))

        // The count of validation requests before the edit, compared after the resubmit.
        val validations = shop.paths().count { it == "/payments/validate-payment-method" }
        // Only the expiry and CVV change; the masked number is left as it was.
        edit.expiry.setText("01/40")
        edit.cvv.setText("321")
        // The card screen is looked up again to get its submit button.
        screen.cardScreen().binding.buttons.buttonMagenta.performClick()
        settle(30_000) { nav.currentDestination?.route == ppuRoute() && "VISA •••• 1111" in screen.texts() }
        // An equal count means the edited card was not validated again.
        assertEquals(validations, shop.paths().count { it == "/payments/validate-payment-method" })

        screen.click("Place order")
        settle(30_000) { "Thanks for your order" in screen.texts() }
        // `single` also checks that exactly one payment was requested during the test.
        val paid = shop.requests.single { it.path == "self-service-shop/v1/checkout/payment" }.body
        // The payment carries the edited "01/40", not the first "12/39"; the JSON string's quotes
        // are trimmed before comparing.
        assertEquals("01/40", paid["expDate"].toString().trim('"'))
    }
}
