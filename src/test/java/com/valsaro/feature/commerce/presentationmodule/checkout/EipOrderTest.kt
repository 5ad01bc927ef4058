/*
 * Runs a full EIP purchase under Robolectric: cart, installment agreement, card capture in the
 * payment fragment, then place order. InstallmentShop is a local HTTP proxy between the app's shop
 * services and ShopServer. It marks carts whose addToCart asked for EIP and adds isEipOrder to
 * those carts' addToCart and quotes replies. It also answers finance estimates with one plan and
 * forwards eip-order as a plain order, so ShopServer numbers it. The test points Koin at the
 * proxy, adds the device to the cart before composing, and prepares settings, the keystore and
 * connectivity. It then checks the order went out as eip-order after payment.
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
import com.sun.net.httpserver.HttpServer
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.feature.commerce.AemServer
import com.valsaro.feature.commerce.datamodule.aem.remote.ConsentPdfApiService
import com.valsaro.feature.commerce.datamodule.checkout.dto.response.FinancialEstimatesResponseDto
import com.valsaro.feature.commerce.datamodule.checkout.dto.response.PlanDto
import com.valsaro.feature.commerce.di.cartModule
import com.valsaro.feature.commerce.di.checkoutModule
import com.valsaro.feature.commerce.domainmodule.cart.usecase.AddToCartUseCase
import com.valsaro.feature.commerce.domainmodule.payment.PaymentSDKConfigProvider
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.presentationmodule.accessories.PaymentOption
import com.valsaro.feature.commerce.presentationmodule.cart.ShopAddress
import com.valsaro.feature.commerce.presentationmodule.cart.ShopDevice
import com.valsaro.feature.commerce.presentationmodule.cart.ShopServer
import com.valsaro.feature.commerce.presentationmodule.cart.filled
import com.valsaro.feature.commerce.presentationmodule.cart.navigation.AGREEMENT_ROUTE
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
import com.valsaro.pr.network.service.BaseServiceFactory
import com.valsaro.testing.click
import com.valsaro.testing.installAndroidKeyStore
import com.valsaro.testing.settle
import com.valsaro.testing.texts
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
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
import java.net.InetSocketAddress
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * The shop's installment rule in front of [shop]: a device added to the cart with the payment
 * option EIP makes the cart an EIP order (its cart and quotes say so, its finance estimates hold
 * one plan for the device), and an EIP order is placed at checkout/eip-order, numbered as the
 * shop numbers its orders. Every other request goes on to [shop] unchanged.
 */
private class InstallmentShop(private val shop: ShopServer, private val device: ShopDevice) : AutoCloseable {
    /**
     * Cart ids, formed as "C-" plus the product code, whose addToCart asked for payment option
     * EIP. It is a concurrent set because the proxy's handler thread adds to it while ShopServer's
     * finance-estimate handler reads it.
     */
    val eipCarts: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /**
     * Every proxied request, as its path below /dab-proxy/ and its parsed JSON body, in arrival
     * order. It is synchronized because the handler thread appends while the test reads.
     */
    val requests: MutableList<Pair<String, JsonObject>> = Collections.synchronizedList(mutableListOf())
    private val client = HttpClient.newHttpClient()
    /**
     * Port 0 lets the system choose a free port, which baseUrl reads back; a backlog of 0 means
     * the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Strips everything up to /dab-proxy/, so a call to
        // …/dab-proxy/self-service-shop/v1/cart/quotes is recorded and matched as
        // self-service-shop/v1/cart/quotes.
        createContext("/") { ex ->
            val path = ex.requestURI.path.substringAfter("/dab-proxy/")
            val text = ex.requestBody.readBytes().decodeToString()
            // A blank body becomes an empty object, so bodiless requests are recorded too; a
            // non-blank body must be a JSON object.
            val body = if (text.isBlank()) JsonObject(emptyMap()) else Json.parseToJsonElement(text) as JsonObject
            requests += path to body
            // eip-order is sent on to ShopServer's ordinary order path, so the order is numbered
            // like any other, while requests still records it under eip-order.
            val onTo = if (path == "self-service-shop/v1/checkout/eip-order") "self-service-shop/v1/checkout/order" else path
            // The original method and body are forwarded as they are, and the raw query string is
            // appended after the rewritten path.
            val sent = client.send(HttpRequest.newBuilder(URI(shop.baseUrl + onTo + (ex.requestURI.rawQuery?.let { "?$it" } ?: "")))
                .header("Content-Type", "application/json")
                .method(ex.requestMethod, HttpRequest.BodyPublishers.ofString(text)).build(), HttpResponse.BodyHandlers.ofString())
            val status = sent.statusCode()
            var answer = sent.body().orEmpty()
            // Marks the cart after the reply comes back, keyed as "C-" plus productCode; for the
            // test's device this gives C-SKU-GS25-256, which is the test's cartId.
            if (path == "self-service-shop/v1/cart/addToCart" && (body["paymentOption"] as? JsonPrimitive)?.content == "EIP") {
                eipCarts += "C-" + (body["productCode"] as JsonPrimitive).content
            }
            // Uses the body's cartId when present, otherwise derives it from productCode as above;
            // this lets the addToCart reply for a cart marked just now be patched as well.
            val cartId = (body["cartId"] as? JsonPrimitive)?.content ?: ("C-" + (body["productCode"] as? JsonPrimitive)?.content)
            // Only successful addToCart and quotes replies for marked carts are rewritten; error
            // replies and all other paths pass through unchanged.
            if (status < 400 && cartId in eipCarts && (path == "self-service-shop/v1/cart/addToCart" || path == "self-service-shop/v1/cart/quotes")) {
                val json = Json.parseToJsonElement(answer) as JsonObject
                // Sets isEipOrder to true inside the reply's cart object and keeps every other
                // field; the reply must contain a cart object.
                answer = JsonObject(json + ("cart" to JsonObject(json["cart"] as JsonObject + ("isEipOrder" to JsonPrimitive(true))))).toString()
            }
            val bytes = answer.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // A length of -1 tells HttpServer there is no body; in that case the exchange is
            // closed instead of written to.
            ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) } else ex.close()
        }
        start()
    }
    /**
     * Shop services are pointed at this URL, so all their calls pass through the proxy; the
     * trailing slash lets paths be appended directly.
     */
    val baseUrl = "http://127.0.0.1:${server.address.port}/dab-proxy/"

    /**
     * Registered on ShopServer, because the proxy forwards finance estimates there unchanged. A
     * marked cart gets one plan naming the device, for example installmentPlanId
     * EIP-C-SKU-GS25-256; any other cart gets an empty plans list.
     */
    init {
        shop.on("self-service-shop/v1/checkout/get-finance-estimates") { r ->
            val cartId = (r.body["cartId"] as JsonPrimitive).content
            val plans = if (cartId in eipCarts) listOf(filled(PlanDto.serializer().descriptor, mapOf(
                "installmentPlanId" to "EIP-$cartId", "items[0].description" to device.familyName, "items[0].skuCode" to device.sku,
            ))) else emptyList()
            filled(FinancialEstimatesResponseDto.serializer().descriptor, mapOf("plans" to plans))
        }
    }

    /**
     * Copies the paths while holding the list's lock, so the iteration does not race the handler
     * thread.
     */
    fun paths(): List<String> = synchronized(requests) { requests.map { it.first } }
    /**
     * Stops the server at once, with no wait for exchanges still in progress.
     */
    override fun close() = server.stop(0)
}

/**
 * An EIP order: a device added to the cart on installments (PaymentOption.EIP) makes the cart an
 * EIP order, so Checkout leads through the installment agreement to place order, and the order is
 * placed as an EIP order (checkout/eip-order, with the customer's profile and the device
 * fingerprint) after the card pays what is due today.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EipOrderTest {
    /**
     * Content labels the flow clicks and checks for. The %@ in the plan label is filled with the
     * device family, giving "Installment plan for Galaxy S25".
     */
    private val aem = AemServer(
        mapOf(
            "reviewCart.upgradeFlow.checkoutButtonLabel" to "Checkout",
            "agreementViewContent.consentTitleLabel" to "I agree to receive documents electronically",
            "agreementViewContent.installmentPlanAgreementLabel" to "I agree to the installment plan",
            "agreementViewContent.installmentPlanSuffixLabel" to "Installment plan for %@",
            "agreementViewContent.agreeAndContinueButtonLabel" to "Agree and continue",
            "placeYourOrder.addPaymentCardLabel" to "Add a card",
            "placeYourOrder.submitButtonLabel" to "Place order",
            "orderConfirmation.thanksLabel" to "Thanks for your order",
        )
    )
    private val shop = ShopServer()
    private val galaxy = ShopDevice("Galaxy S25", "GS25", "SKU-GS25-256", "256GB", "Navy", 800.0)
    /**
     * The cart id InstallmentShop derives from the EIP addToCart; the confirmation is expected to
     * show ORD- followed by it.
     */
    private val cartId = "C-" + galaxy.sku
    private lateinit var installments: InstallmentShop
    /**
     * Collects every controller the composition remembers; the test reads the last one.
     */
    private val navs = mutableListOf<NavHostController>()

    @Before
    fun setUp() {
        shop.openShop(listOf(galaxy), ShopAddress("Pat", "Lee", "1 Main St", "Bellevue", "WA", "98004"))
        // The card endpoint from takeCards, handed to the payment layer through
        // PaymentSDKConfigProvider below.
        val payments = shop.takeCards()
        // Created before Koin starts, so its baseUrl can be passed to shopServicesAt.
        installments = InstallmentShop(shop, galaxy)
        val paymentSdkConfig = module {
            single<PaymentSDKConfigProvider> {
                object : PaymentSDKConfigProvider {
                    override fun getPaymentSdkBaseUrl() = payments
                    override fun getIdToken() = "signed-in-id-token"
                    override fun getDatToken() = "dat-token"
                }
            }
        }
        // The consent PDF service is built against the AEM stub's base URL.
        val consentPdf = module { single<ConsentPdfApiService> { get<BaseServiceFactory>().create(aem.baseUrl, ConsentPdfApiService::class.java, true, false) } }
        startCommerceKoin(aem, extra = arrayOf(cartModule, checkoutModule, paymentSdkModule, shopServicesAt(installments.baseUrl), paymentSdkConfig, consentPdf))
        val koin = GlobalContext.get()
        // Stores the device selection in the global repository before the cart is filled and any
        // screen reads it.
        koin.get<CommerceGlobalRepository>().run { saveSelectedProductFamilyName(galaxy.familyName); saveSelectedDeviceSku(galaxy.sku) }
        // Adds the galaxy with PaymentOption.EIP through the real use case, so the request passes
        // the proxy and the cart is marked before the screen opens; first() waits for the first
        // emission.
        runBlocking { koin.get<AddToCartUseCase>()(galaxy.sku, null, "Pat", PaymentOption.EIP).first() }
        val app = RuntimeEnvironment.getApplication()
        // Automatic time and automatic time zone are switched on in the global settings, before
        // the keystore is installed and the context provider is initialized.
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        installAndroidKeyStore()
        AsdkContextProvider.initializeContextIfNeeded(app)
        // Gives the active network the internet capability, so connectivity checks see the device
        // as online.
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    @After
    fun tearDown() {
        stopKoin()
        // The proxy closes first, then the shop it forwards to, then the AEM stub.
        installments.close(); shop.close(); aem.close()
    }

    @Test
    fun aDeviceOnInstallmentsGoesThroughTheAgreementAndIsPlacedAsAnEipOrder() {
        // An activity with a supportFragmentManager is needed, because the card capture below is
        // found as an AuthCardPayFragment among its fragments.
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
        // Waits for the cart total before pressing Checkout, so the EIP cart has loaded.
        settle(30_000) { "$880.00" in screen.texts() }
        screen.click("Checkout")
        val nav = navs.last()
        settle(30_000) { "Agree and continue" in screen.texts() }
        // With quotes reporting isEipOrder, Checkout leads to the agreement route.
        assertEquals(AGREEMENT_ROUTE, nav.currentDestination?.route)
        assertTrue(screen.texts().toString(), "Installment plan for Galaxy S25" in screen.texts())
        // Both agreements are ticked before Agree and continue is pressed.
        screen.click("I agree to receive documents electronically")
        screen.click("I agree to the installment plan")
        screen.click("Agree and continue")

        // Waits for both the place-order route and its add-card label, because the route is
        // entered before its content is drawn.
        settle(30_000) { nav.currentDestination?.route == ppuRoute() && "Add a card" in screen.texts() }
        screen.click("Add a card")
        var capture: AuthCardPayFragment? = null
        // Polls until exactly one AuthCardPayFragment exists and its view has been created;
        // singleOrNull gives null for zero or several, so binding is read only after inflation.
        settle(30_000) { capture = screen.supportFragmentManager.fragments.filterIsInstance<AuthCardPayFragment>().singleOrNull(); capture?.view != null }
        val card = capture!!.binding.cardInformation
        card.name.setText("Pat Lee")
        card.editTextCardNumber.setText("4111 1111 1111 1111")
        card.expiry.setText("12/39")
        card.cvv.setText("123")
        card.zipCode.setText("98004")
        // Submits the card; success shows as the masked card on the place-order route.
        capture!!.binding.buttons.buttonMagenta.performClick()
        settle(30_000) { nav.currentDestination?.route == ppuRoute() && "VISA •••• 1111" in screen.texts() }

        // Places the order once the card is shown.
        screen.click("Place order")
        settle(30_000) { "Thanks for your order" in screen.texts() }
        // The confirmation shows the order number ShopServer gave through the forwarded order
        // path, ORD- followed by the cart id.
        assertTrue(screen.texts().toString(), screen.texts().containsAll(listOf("Thanks for your order", "ORD-$cartId")))
        val paths = installments.paths()
        // The app itself never called the plain order path; ShopServer received it only as the
        // rewritten eip-order.
        assertFalse(paths.toString(), "self-service-shop/v1/checkout/order" in paths)
        // single also requires that exactly one eip-order was sent.
        val order = installments.requests.single { it.first == "self-service-shop/v1/checkout/eip-order" }.second
        assertEquals(cartId, (order["cartId"] as JsonPrimitive).content)
        assertTrue(order.toString(), (order["profileId"] as JsonPrimitive).content.isNotBlank())
        // The card payment request comes before the eip-order request.
        assertTrue(paths.toString(), paths.indexOf("self-service-shop/v1/checkout/payment") < paths.indexOf("self-service-shop/v1/checkout/eip-order"))
    }
}
