package com.valsaro.feature.commerce.presentationmodule.aal

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.sun.net.httpserver.HttpServer
import com.valsaro.core.common.customer.GetRoleUseCase
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.feature.commerce.datamodule.aal.remote.rest.AALApiService
import com.valsaro.feature.commerce.datamodule.cart.dto.CartResponseDto
import com.valsaro.feature.commerce.datamodule.cart.dto.LineDto
import com.valsaro.feature.commerce.datamodule.cart.remote.rest.CartApiService
import com.valsaro.feature.commerce.datamodule.cart.remote.rest.CustomerAccountApiService
import com.valsaro.feature.commerce.datamodule.cart.remote.rest.ProfileApiService
import com.valsaro.feature.commerce.datamodule.cart.remote.rest.ProtectionPlanService
import com.valsaro.feature.commerce.datamodule.checkout.remote.rest.CheckoutApiService
import com.valsaro.feature.commerce.datamodule.lineupgrade.remote.rest.LineUpgradeApiService
import com.valsaro.feature.commerce.datamodule.pdp.remote.rest.ProductFamilyApi
import com.valsaro.feature.commerce.datamodule.plp.remote.rest.ProductListApiService
import com.valsaro.feature.commerce.datamodule.portin.remote.PortInApiService
import com.valsaro.feature.commerce.datamodule.promopricing.remote.ProductPromoPricingApiService
import com.valsaro.feature.commerce.datamodule.promotion.remote.rest.PromotionSearchApiService
import com.valsaro.feature.commerce.datamodule.shopeligibility.remote.ShopEligibilityApi
import com.valsaro.feature.commerce.presentationmodule.utils.CommerceFeatureFlagsDelegate
import com.valsaro.feature.commerce.requiredJson
import com.valsaro.pr.network.service.BaseServiceFactory
import com.valsaro.testing.nodes
import com.valsaro.testing.settle
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.util.Collections
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.koin.compose.KoinContext
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** One request the shop server took: its path (after dab-proxy/), query and body. */
data class ShopRequest(val path: String, val query: String?, val body: String)

/**
 * A local stand-in for the sales host's self-service-shop services under dab-proxy/. Each
 * [answers] entry maps the path after "self-service-shop/v1/" to what it computes from the request:
 * a status and a JSON body.
 */
class ShopServer(private val answers: Map<String, (ShopRequest) -> Pair<Int, String>>) : AutoCloseable {
    val requests: MutableList<ShopRequest> = Collections.synchronizedList(mutableListOf())
    /** Whether a body goes gzip-compressed to a request whose Accept-Encoding allows it. */
    @Volatile var gzip = false
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/dab-proxy/self-service-shop/v1/") { ex ->
            val request = ShopRequest(
                ex.requestURI.path.removePrefix("/dab-proxy/self-service-shop/v1/"),
                ex.requestURI.query,
                ex.requestBody.readBytes().decodeToString(),
            )
            requests += request
            val (status, json) = answers[request.path]?.invoke(request) ?: (404 to "{}")
            val accepted = ex.requestHeaders.getFirst("Accept-Encoding").orEmpty()
            val zipped = gzip && ("gzip" in accepted || "*" in accepted)
            val body = if (zipped) ByteArrayOutputStream().also { o -> GZIPOutputStream(o).use { it.write(json.toByteArray()) } }.toByteArray() else json.toByteArray()
            if (zipped) ex.responseHeaders.add("Content-Encoding", "gzip")
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(status, body.size.toLong()); ex.responseBody.use { it.write(body) }
        }
        start()
    }
    val baseUrl = "http://127.0.0.1:${server.address.port}/dab-proxy/"
    fun calls(path: String): List<ShopRequest> = requests.filter { it.path == path }
    override fun close() = server.stop(0)
}

/**
 * The commerce REST services, made as the app's commerceApiModule makes them (BaseServiceFactory,
 * authenticated, Kotlin serialization) on the shop server (AEM stays on commerceServicesAt's
 * server, and so does the trade-in service that commerceServicesAt makes); and the signed-in
 * customer's role, as appDataModule reads it.
 */
fun shopServicesAt(shop: ShopServer): Module = module {
    fun <T> Scope.service(type: Class<T>): T = get<BaseServiceFactory>().create(shop.baseUrl, type, true, false)
    single<CartApiService> { service(CartApiService::class.java) }
    single<CustomerAccountApiService> { service(CustomerAccountApiService::class.java) }
    single<ProtectionPlanService> { service(ProtectionPlanService::class.java) }
    single<CheckoutApiService> { service(CheckoutApiService::class.java) }
    single<ProfileApiService> { service(ProfileApiService::class.java) }
    single<ProductFamilyApi> { service(ProductFamilyApi::class.java) }
    single<ShopEligibilityApi> { service(ShopEligibilityApi::class.java) }
    single<PromotionSearchApiService> { service(PromotionSearchApiService::class.java) }
    single<AALApiService> { service(AALApiService::class.java) }
    single<ProductListApiService> { service(ProductListApiService::class.java) }
    single<PortInApiService> { service(PortInApiService::class.java) }
    single<ProductPromoPricingApiService> { service(ProductPromoPricingApiService::class.java) }
    single<LineUpgradeApiService> { service(LineUpgradeApiService::class.java) }
    single<GetRoleUseCase> { object : GetRoleUseCase { override fun invoke() = "PAH" } }
}

/** A customer shop-eligibility answer, with no reason given against it. */
fun eligibilityJson(handsetAalEligible: Boolean): String =
    """{"upgradeEligible":false,"handsetAalEligible":$handsetAalEligible,"wearableAalEligible":false,"tabletAalEligible":false,""" +
        """"hotspotAalEligible":false,"iotAalEligible":false,"digitsAalEligible":false,"accessoryAalEligible":false,""" +
        """"isEipEligible":false,"isLeaseEligible":false,"isBRP":false,"cbstate":"WA","cbzip":"98006","compatiblePlanSoc":[],"ineligibilityErrors":[]}"""

/**
 * The commerce graph's host as CommerceActivity is to it: a FragmentActivity that answers the
 * feature flags the screens ask their activity for (the junk fee flag off, as the app has it by
 * default).
 */
class CommerceHostActivity : FragmentActivity(), CommerceFeatureFlagsDelegate {
    var junkFee = false
    override fun isCommerceFeatureJunkFee(): Boolean = junkFee
}

/**
 * A commerce route on screen in its host, in the theme CommerceActivity gives the commerce graph.
 * As Compose's own test rule does, infinite animations (the loading buttons' spinners) wait
 * instead of running: under Robolectric's paused clock their frames would never end. [args] are
 * the destination's arguments, which its view model reads from its saved state.
 */
fun hostedCommerceScreen(args: Bundle? = null, route: @Composable () -> Unit): CommerceHostActivity =
    Robolectric.buildActivity(CommerceHostActivity::class.java, Intent(RuntimeEnvironment.getApplication(), CommerceHostActivity::class.java).apply { args?.let(::putExtras) })
        .setup().get().also {
            val context = AndroidUiDispatcher.Main + object : InfiniteAnimationPolicy {
                override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
            }
            val recomposer = Recomposer(context)
            CoroutineScope(context).launch { recomposer.runRecomposeAndApplyChanges() }
            it.setContentView(ComposeView(it).apply {
                setParentCompositionContext(recomposer)
                setContent { KoinContext { TMOThemeMagenta(false) { route() } } }
            })
            settle()
        }

/**
 * The cart service's answer to an add-a-line request: a cart [cartId] whose one new line is [lineId],
 * with the [services] (ServiceDto objects) put on that line.
 */
fun cartJson(cartId: String, lineId: String, services: List<JsonObject> = emptyList()): String {
    val skeleton = requiredJson(CartResponseDto.serializer().descriptor)
    val line = requiredJson(LineDto.serializer().descriptor) +
        mapOf("id" to JsonPrimitive(lineId), "transactionCode" to JsonPrimitive("ADDALINE"), "services" to JsonArray(services))
    val cart = (skeleton["cart"] as JsonObject) + mapOf("cartId" to JsonPrimitive(cartId), "lines" to JsonArray(listOf(JsonObject(line))))
    return JsonObject(skeleton + ("cart" to JsonObject(cart))).toString()
}

/**
 * Taps the control that screen readers announce as [description] with a finger, at its centre: the
 * segment controls clear their buttons' semantics, so they take no click action, only touches.
 */
fun ComponentActivity.tap(description: String) {
    val node = nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() == listOf(description) }
    val centre = node.boundsInWindow.center
    val down = SystemClock.uptimeMillis()
    listOf(MotionEvent.ACTION_DOWN to down, MotionEvent.ACTION_UP to down + 50).forEach { (action, time) ->
        val event = MotionEvent.obtain(down, time, action, centre.x, centre.y, 0)
        window.decorView.dispatchTouchEvent(event)
        event.recycle()
    }
    settle()
}
