/*
 * Runs checkout end to end from the cart to a confirmed order. Each test adds a card on the
 * payment SDK's card screen and then submits place order. `setUp` starts Koin with the cart,
 * checkout and payment SDK modules, and puts one device in the cart before any screen opens. It
 * also gives the device a network, automatic time and a key store for the SDK.
 * `placeOrderWithCard` drives the screens shared by both tests and returns the activity and the
 * controller that reached place order. The tests then check the order's number, or the declined
 * card's error, against the requests the shop server recorded.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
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
import com.valsaro.feature.commerce.presentationmodule.payment.PaymentSdkResult
import com.valsaro.feature.commerce.presentationmodule.payment.PaymentSdkResultDelegate
import com.valsaro.feature.commerce.presentationmodule.payment.paymentSdkModule
import com.valsaro.feature.commerce.presentationmodule.utils.CommerceFeatureFlagsDelegate
import com.valsaro.feature.commerce.startCommerceKoin
import com.valsaro.payment.capture.authpay.ui.AuthCardPayFragment
import com.valsaro.payment.capture.io.PaymentMethodException
import com.valsaro.payment.capture.io.auth.cardpay.AuthCardPayMetadata
import com.valsaro.payment.capture.io.auth.cardpay.AuthCardPaymentSDKCallback
import com.valsaro.testing.click
import com.valsaro.testing.installAndroidKeyStore
import com.valsaro.testing.settle
import com.valsaro.testing.texts
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * The commerce graph's host as CommerceActivity is one: a fragment activity that takes the payment
 * SDK's card results (AuthCardPaymentSDKCallback) and hands them to the payment screen's delegate.
 */
class CheckoutHostActivity : FragmentActivity(), CommerceFeatureFlagsDelegate, AuthCardPaymentSDKCallback, PaymentSdkResultDelegate {
    /**
     * Set through `PaymentSdkResultDelegate` before any result arrives; as a `lateinit` property,
     * a card result delivered before it is set throws `UninitializedPropertyAccessException`.
     */
    override lateinit var onPaymentSdkResultAction: (PaymentSdkResult) -> Unit
    /**
     * The junk-fee feature flag is off for these tests.
     */
    override fun isCommerceFeatureJunkFee(): Boolean = false
    /**
     * A validated card from the SDK reaches the payment screen wrapped as
     * `PaymentSdkResult.Success`.
     */
    override fun onSuccess(result: AuthCardPayMetadata) = onPaymentSdkResultAction(PaymentSdkResult.Success(result))
    /**
     * An SDK failure reaches the payment screen as `PaymentSdkResult.Error` with the exception
     * unchanged.
     */
    override fun onFailure(paymentMethodException: PaymentMethodException) = onPaymentSdkResultAction(PaymentSdkResult.Error(paymentMethodException))
    /**
     * Card deletions and loading updates from the SDK are ignored; no test here depends on them.
     */
    override fun onDelete(result: AuthCardPayMetadata) = Unit
    override fun onLoadingUpdate(isLoading: Boolean) = Unit
}

/**
 * Placing the order: on place order, the add-card button opens the payment SDK's card screen
 * (paymentSdkNavigation's PaymentSDKView with AuthCardPayFragment); the card entered there is
 * validated by the payment service and kept for the order; back on place order, submitting pays
 * for the cart with that card and places the order, and the confirmation shows its number.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaceOrderPaymentTest {
    /**
     * The screens' labels, keyed by content key; `click` and the `settle` conditions find the
     * buttons by these exact texts, so changing a value here means changing the matching lookups.
     */
    private val aem = AemServer(
        mapOf(
            "reviewCart.upgradeFlow.checkoutButtonLabel" to "Checkout",
            "placeYourOrder.addPaymentCardLabel" to "Add a card",
            "placeYourOrder.submitButtonLabel" to "Place order",
            "orderConfirmation.thanksLabel" to "Thanks for your order",
            "orderConfirmation.orderNumberLabel" to "Order number",
        )
    )
    /**
     * Records every request it receives; the tests read `paths()` and `requests` to check which
     * calls were made and in what order.
     */
    private val shop = ShopServer()
    /**
     * Price 800.0; with the shop's $80.00 tax the cart total is $880.00, the text the tests wait
     * for.
     */
    private val galaxy = ShopDevice("Galaxy S25", "GS25", "SKU-GS25-256", "256GB", "Navy", 800.0)
    /**
     * Every controller the composition creates is appended here; the tests use the last one, taken
     * after the screen has loaded.
     */
    private val navs = mutableListOf<NavHostController>()

    @Before
    fun setUp() {
        // The address given here is the customer's address on place order.
        shop.openShop(listOf(galaxy), ShopAddress("Pat", "Lee", "1 Main St", "Bellevue", "WA", "98004"))
        // Returns the card service's base URL; a card number in `declined` still passes validation
        // but its payment is refused, which the second test relies on.
        val payments = shop.takeCards(declined = setOf("5555555555554444"))
        // The payment SDK's endpoint and the signed-in customer's tokens, as the app's
        // PaymentSdkConfigProviderImpl reads them (the Braavos base URL, the login's JWT, the DAT).
        val paymentSdkConfig = module {
            // Registered as a single, so the payment SDK module gets one provider for the whole
            // test.
            single<PaymentSDKConfigProvider> {
                object : PaymentSDKConfigProvider {
                    override fun getPaymentSdkBaseUrl() = payments
                    override fun getIdToken() = "signed-in-id-token"
                    override fun getDatToken() = "dat-token"
                }
            }
        }
        // The payment SDK config module is passed with the others, so the SDK calls the card
        // service opened above.
        startCommerceKoin(aem, extra = arrayOf(cartModule, checkoutModule, paymentSdkModule, shopServicesAt(shop.baseUrl), paymentSdkConfig))
        val koin = GlobalContext.get()
        // Stores the same family name and SKU that the navigation graph and the cart use.
        koin.get<CommerceGlobalRepository>().run { saveSelectedProductFamilyName(galaxy.familyName); saveSelectedDeviceSku(galaxy.sku) }
        // Blocks until the first emission, so the cart already holds the device when the cart
        // route first loads.
        runBlocking { koin.get<AddToCartUseCase>()(galaxy.sku, null, "Pat", PaymentOption.FULL).first() }
        // A connected device with automatic time and a key store: the SDK checks for an internet
        // network before it calls its server, and signs each request (PoP) with the device key.
        val app = RuntimeEnvironment.getApplication()
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        installAndroidKeyStore()
        // The app's start hands the sign-in SDKs their context; the PoP signer reads the time settings through it.
        AsdkContextProvider.initializeContextIfNeeded(app)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // A new capabilities object has no capabilities, so `INTERNET` is added before it is
        // attached to the active network.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    @After
    fun tearDown() {
        // Stops the global Koin context, so the next test's `startCommerceKoin` starts from an
        // empty one; the servers are closed after it.
        stopKoin()
        shop.close(); aem.close()
    }

    /** Checks out the cart and adds the card [number] on the payment SDK's screen; back on place order. */
    private fun placeOrderWithCard(number: String): Pair<CheckoutHostActivity, NavHostController> {
        // `setup()` takes the activity through create, start and resume. `CheckoutHostActivity` is
        // needed because it is the SDK's `AuthCardPaymentSDKCallback`.
        val screen = Robolectric.buildActivity(CheckoutHostActivity::class.java).setup().get()
        // `KoinContext` lets the composables resolve their view models from the global Koin
        // context started in `setUp`.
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
        // Waits for the cart to show its $880.00 total (800 + 80 tax) before Checkout is tapped.
        settle(30_000) { "$880.00" in screen.texts() }
        screen.click("Checkout")
        // Read after the screen has composed, so it is the controller hosting the graph.
        val nav = navs.last()
        // Both parts are checked because the route can change before the place-order content,
        // including the add-card label, is shown.
        settle(30_000) { nav.currentDestination?.route == ppuRoute() && "Add a card" in screen.texts() }
        screen.click("Add a card")

        var capture: AuthCardPayFragment? = null
        // Polls until exactly one card fragment exists and its view has been created;
        // `singleOrNull` keeps the result null while there are none or several.
        settle(30_000) { capture = screen.supportFragmentManager.fragments.filterIsInstance<AuthCardPayFragment>().singleOrNull(); capture?.view != null }
        val card = capture!!.binding.cardInformation
        card.name.setText("Pat Lee")
        // Types the number in groups of four, for example "4111111111111111" becomes "4111 1111
        // 1111 1111".
        card.editTextCardNumber.setText(number.chunked(4).joinToString(" "))
        card.expiry.setText("12/39")
        card.cvv.setText("123")
        card.zipCode.setText("98004")
        // Submits the card; the SDK fetches a public key and validates the card with the card
        // service before returning to place order.
        capture!!.binding.buttons.buttonMagenta.performClick()
        // Waiting for the submit label confirms the SDK has returned control to place order.
        settle(30_000) { nav.currentDestination?.route == ppuRoute() && "Place order" in screen.texts() }
        return screen to nav
    }

    @Test
    fun aCardAddedOnThePaymentScreenPaysForTheCartAndTheOrderIsConfirmedWithItsNumber() {
        val (screen, _) = placeOrderWithCard("4111111111111111")
        // The failure message carries the screen's texts and the recorded paths, so a failed run
        // shows where the flow stopped.
        assertTrue(screen.texts().toString() + shop.paths(), "VISA •••• 1111" in screen.texts())
        // Card-service paths start with a slash and the shop's paths do not, so these strings must
        // match exactly.
        assertTrue(shop.paths().containsAll(listOf("/payments/public-key", "/payments/validate-payment-method")))

        screen.click("Place order")
        settle(30_000) { "Thanks for your order" in screen.texts() }
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("Thanks for your order", "ORD-C-" + galaxy.sku)))
        // `single` fails if the payment was requested zero times or more than once.
        val paid = shop.requests.single { it.path == "self-service-shop/v1/checkout/payment" }.body
        // `toString` on a JSON string keeps its quotes, so they are trimmed before comparing with
        // "C-SKU-GS25-256".
        assertEquals("C-" + galaxy.sku, paid["cartId"].toString().trim('"'))
        assertEquals(880.0, paid["amount"].toString().toDouble(), 0.001)
        val paths = shop.paths()
        // If no order was placed, `indexOf` returns -1 and the check fails, because the payment's
        // index is at least 0.
        assertTrue(paths.toString(), paths.indexOf("self-service-shop/v1/checkout/payment") < paths.indexOf("self-service-shop/v1/checkout/order"))
    }

    @Test
    fun aDeclinedCardShowsTheErrorAndPlacesNoOrder() {
        // The declined number is still shown on place order, which means validation accepted it
        // and only the payment is refused.
        val (screen, nav) = placeOrderWithCard("5555555555554444")
        assertTrue(screen.texts().toString(), "MASTERCARD •••• 4444" in screen.texts())
        screen.click("Place order")
        settle(30_000) { "There is an error with one of our systems." in screen.texts() }
        assertTrue(screen.texts().toString(), "There is an error with one of our systems." in screen.texts())
        // After the refusal the controller stays on place order.
        assertEquals(ppuRoute(), nav.currentDestination?.route)
        // The payment was asked for and refused; no order follows it.
        assertTrue(shop.paths().contains("self-service-shop/v1/checkout/payment"))
        assertFalse(shop.paths().contains("self-service-shop/v1/checkout/order"))
    }
}
