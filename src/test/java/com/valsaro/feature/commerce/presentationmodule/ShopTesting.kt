/*
 * Test fixtures for the shop screens. ShopServer is a local HTTP server that answers the AEM
 * content group and the product list and pricing calls from a list of ShopProducts. startShopKoin
 * starts Koin with the commerce modules and points the REST services at that server. shopScreen
 * shows a route in a ShopHostActivity with infinite animations suspended. The expected order is to
 * create the server, start Koin, then show the screen. Tests can add paths to failing to get 500
 * answers and read requests to see which calls were made.
 */
package com.valsaro.feature.commerce.presentationmodule

import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import com.valsaro.feature.commerce.presentationmodule.utils.CommerceFeatureFlagsDelegate
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import com.sun.net.httpserver.HttpExchange
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.testing.settle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import org.koin.compose.KoinContext
import org.robolectric.Robolectric
import com.sun.net.httpserver.HttpServer
import com.valsaro.core.common.customer.GetBanUseCase
import com.valsaro.core.common.customer.GetMsisdnUseCase
import com.valsaro.datarepository.di.dataRepositoryModule
import com.valsaro.feature.commerce.ReportedAnalytics
import com.valsaro.feature.commerce.SIGNED_IN_BAN
import com.valsaro.feature.commerce.SIGNED_IN_MSISDN
import com.valsaro.feature.commerce.aemJsonOf
import com.valsaro.feature.commerce.datamodule.aem.remote.AemContentApiService
import com.valsaro.feature.commerce.datamodule.plp.dto.response.ProductListResponseDto
import com.valsaro.feature.commerce.datamodule.plp.dto.response.ProductPricingDto
import com.valsaro.feature.commerce.datamodule.plp.remote.rest.ProductListApiService
import com.valsaro.feature.commerce.di.aalModule
import com.valsaro.feature.commerce.di.accessoriesModule
import com.valsaro.feature.commerce.di.cartModule
import com.valsaro.feature.commerce.di.checkoutModule
import com.valsaro.feature.commerce.di.commerceModule
import com.valsaro.feature.commerce.di.errorModule
import com.valsaro.feature.commerce.di.vipModule
import com.valsaro.feature.commerce.domainmodule.analytics.ICommerceAnalytics
import com.valsaro.feature.commerce.jsonOf
import com.valsaro.pr.network.service.BaseServiceFactory
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Collections

/** A device the local shop sells, in the family category [category]. */
data class ShopProduct(
    val familyName: String,
    val manufacturer: String,
    val operatingSystem: String,
    val price: Double,
    val category: String = "CELLPHONES",
    val network: List<String> = listOf("5G"),
) {
    /**
     * Lowercases and turns spaces into hyphens: "Pixel 9 Pro" becomes "pixel-9-pro", and its sku
     * is "SKU-pixel-9-pro".
     */
    val urlName: String get() = familyName.lowercase().replace(' ', '-')
    val sku: String get() = "SKU-$urlName"
}

/**
 * These wrappers build JSON payloads from plain values.
 */
fun String.json(): JsonPrimitive = JsonPrimitive(this)
fun Number.json(): JsonPrimitive = JsonPrimitive(this)
fun List<JsonElement>.json(): JsonArray = JsonArray(this)

/**
 * A local shop: the AEM content group and the self-service-shop REST calls under dab-proxy/,
 * each answered from [products] by the family category the request asks for. Paths in [failing]
 * answer 500.
 */
class ShopServer(aem: Map<String, JsonElement>, val products: List<ShopProduct>) : AutoCloseable {
    // Each entry is "METHOD path?rawQuery". The list is synchronized because the server's handler
    // thread adds entries while the test thread reads them.
    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    // Holds path suffixes: any request path ending with one of them gets a 500 answer. The set is
    // synchronized so a test can change it while the server runs.
    val failing: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())
    // The AEM body is built once, at construction.
    private val aemBody = aemJsonOf(aem)
    // Port 0 picks a free port, and a backlog of 0 uses the system default.
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // use() closes the exchange after answer returns or throws.
        createContext("/") { ex -> ex.use { answer(it) } }
        start()
    }
    val baseUrl = "http://127.0.0.1:${server.address.port}/"

    private fun answer(ex: HttpExchange) {
        val path = ex.requestURI.path
        // Query pairs without '=' are dropped. Values are URL-decoded and keys are not, and for a
        // repeated key the last value wins. For example, "familyCategory=CELLPHONES&x" gives
        // {familyCategory=CELLPHONES}.
        val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        // The log keeps the raw, undecoded query.
        requests += "${ex.requestMethod} $path${ex.requestURI.rawQuery?.let { "?$it" } ?: ""}"
        // failing is checked before routing, so the AEM content can be made to fail too.
        if (failing.any { path.endsWith(it) }) return send(ex, 500, """{"code":"500","userMessage":"down"}""")
        val shop = "/dab-proxy/self-service-shop/v1/"
        when {
            // The AEM path is matched by suffix, so any base path works.
            path.endsWith("/content/group/CommerceContentAndroid") -> send(ex, 200, aemBody)
            // Products are filtered by the requested family category. If the parameter is missing,
            // the category compares with null, nothing matches and the list is empty.
            path == shop + "products" -> send(ex, 200, JsonObject(mapOf("products" to
                products.filter { it.category == query["familyCategory"] }.map(::listed).json())).toString())
            // The pricing answer is a top-level array, not an object.
            path == shop + "products-pricing" -> send(ex, 200,
                products.filter { it.category == query["familyCategory"] }.map(::pricing).json().toString())
            else -> send(ex, 404, "{}")
        }
    }

    // Sends the exact Content-Length and writes the body; closing the exchange is left to use() in
    // the handler.
    private fun send(ex: HttpExchange, status: Int, body: String) {
        val bytes = body.toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    // Looks up a named element's descriptor. A list descriptor has one element named "0", so it is
    // unwrapped to its item descriptor: for "products", that is the descriptor of a single
    // product.
    private fun element(d: kotlinx.serialization.descriptors.SerialDescriptor, name: String) =
        d.getElementDescriptor(d.getElementIndex(name)).let { if (it.elementsCount == 1 && it.getElementName(0) == "0") it.getElementDescriptor(0) else it }

    // Two decimals after a dollar sign: 799.0 becomes "$799.00".
    private fun price(p: ShopProduct) = "$" + "%.2f".format(p.price)

    // The smallest product JSON the item descriptor accepts, with the product's fields set over it
    // and a single eSIM SKU.
    private fun listed(p: ShopProduct): JsonObject = jsonOf(element(ProductListResponseDto.serializer().descriptor, "products"), mapOf(
        "familyName" to p.familyName.json(), "manufacturer" to p.manufacturer.json(), "operatingSystem" to p.operatingSystem.json(),
        "urlEncodedFamilyName" to p.urlName.json(), "defaultSKU" to p.sku.json(), "averageStarRating" to 4.5.json(), "ratingsCount" to 12.json(),
        "network" to p.network.map { it.json() }.json(),
        "skus" to listOf(JsonObject(mapOf("id" to p.sku.json(), "skuCode" to p.sku.json(), "simType" to listOf("ESIM".json()).json()))).json(),
    ))

    // One frpPrice entry, with the same list and sale price and the same display text.
    private fun pricing(p: ShopProduct): JsonObject = jsonOf(ProductPricingDto.serializer().descriptor, mapOf(
        "defaultSku" to p.sku.json(),
        "frpPrice" to listOf(JsonObject(mapOf("listPrice" to p.price.json(), "salePrice" to p.price.json(),
            "displayListPrice" to price(p).json(), "displaySalePrice" to price(p).json()))).json(),
    ))

    override fun close() = server.stop(0)
}

/**
 * Koin as the app starts the shop (commerceFeatureModule's feature modules), with the REST services
 * made as commerceApiModule makes them (the factory's create, on the sales host's dab-proxy path)
 * but on [shop].
 */
fun startShopKoin(shop: ShopServer, analytics: ReportedAnalytics = ReportedAnalytics()) {
    // The REST services live under dab-proxy/, the prefix answer() expects for shop paths.
    val commerceBaseUrl = shop.baseUrl + "dab-proxy/"
    startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        allowOverride(true)
        // allowOverride lets the module added last replace bindings of the same type from the
        // feature modules.
        modules(listOf(dataRepositoryModule, commerceModule, cartModule, checkoutModule, aalModule, accessoriesModule, vipModule, errorModule) + module {
            // This factory ignores isAuthenticated and builds each service on a plain
            // OkHttpClient.
            single<BaseServiceFactory> {
                object : BaseServiceFactory(get(), get()) {
                    override fun <T> create(baseUrl: String, serviceType: Class<T>, isAuthenticated: Boolean, moshiLegacy: Boolean?): T =
                        buildNetworkAdapter(baseUrl, serviceType, OkHttpClient(), moshiLegacy)
                }
            }
            // The AEM service uses the server root, not dab-proxy/.
            single<AemContentApiService> { get<BaseServiceFactory>().create(shop.baseUrl, AemContentApiService::class.java, true, false) }
            single<ProductListApiService> { get<BaseServiceFactory>().create(commerceBaseUrl, ProductListApiService::class.java, true, false) }
            single<ICommerceAnalytics> { analytics }
            // The signed-in account's BAN and MSISDN are fixed constants.
            single<GetBanUseCase> { object : GetBanUseCase { override fun invoke() = SIGNED_IN_BAN } }
            single<GetMsisdnUseCase> { object : GetMsisdnUseCase { override fun invoke() = SIGNED_IN_MSISDN } }
        })
    }
}

/**
 * The host the commerce screens ask for their feature flags (CommerceActivity in the app); the
 * junk-fee flag is off, as CommerceActivity gives it without a Heimdall commerce feature.
 */
class ShopHostActivity : FragmentActivity(), CommerceFeatureFlagsDelegate {
    override fun isCommerceFeatureJunkFee(): Boolean = false
}

/**
 * A commerce route on screen in the commerce theme, as commerceScreen shows it, but with the
 * composition's infinite animations held still: Robolectric's main looper never idles while the
 * shop's loading spinner (an indeterminate progress indicator) runs.
 */
fun shopScreen(route: @Composable () -> Unit): ComponentActivity {
    // setup() brings the host activity to the resumed state before content is set.
    val activity = Robolectric.buildActivity(ShopHostActivity::class.java).setup().get()
    // Suspends forever on every infinite operation, so an indeterminate spinner keeps no frames
    // scheduled.
    val still = object : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
    }
    // The policy is part of the recomposer's context, so compositions driven by it see the policy.
    val context = AndroidUiDispatcher.Main + still
    val recomposer = Recomposer(context)
    // The recompose loop runs on the Android UI dispatcher, in the same context as the policy.
    CoroutineScope(context).launch { recomposer.runRecomposeAndApplyChanges() }
    activity.setContentView(ComposeView(activity).apply {
        // The parent composition context is set before setContent, so the content uses this
        // recomposer instead of the window's default one.
        setParentCompositionContext(recomposer)
        setContent { KoinContext { TMOThemeMagenta(false) { route() } } }
    })
    settle()
    return activity
}

