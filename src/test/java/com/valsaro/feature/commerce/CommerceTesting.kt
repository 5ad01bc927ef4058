package com.valsaro.feature.commerce

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import com.sun.net.httpserver.HttpServer
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.testing.composeScreen
import com.valsaro.core.common.customer.GetBanUseCase
import com.valsaro.core.common.customer.GetMsisdnUseCase
import com.valsaro.datarepository.di.dataRepositoryModule
import com.valsaro.feature.commerce.datamodule.aem.dto.AemContentResponseDto
import com.valsaro.feature.commerce.datamodule.aem.remote.AemContentApiService
import com.valsaro.feature.commerce.datamodule.tradein.remote.rest.CommerceTradeInApiService
import com.valsaro.feature.commerce.di.commerceModule
import com.valsaro.feature.commerce.domainmodule.analytics.ICommerceAnalytics
import com.valsaro.feature.commerce.di.errorModule
import com.valsaro.pr.network.service.BaseServiceFactory
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.compose.KoinContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress
import java.util.Collections

// The services the screens reach are made here the way the app's commerceApiModule makes them
// (BaseServiceFactory, Kotlin serialization), pointed at a local server that answers the AEM
// content group.

/**
 * A local AEM server. [content] gives "section.field" to text for the commerce item; every other
 * field the DTOs require gets an empty value, as a sparse AEM page does.
 */
class AemServer(content: Map<String, String>) : AutoCloseable {
    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        val body = aemJson(content).toByteArray()
        createContext("/") { ex ->
            requests += ex.requestURI.path
            if (ex.requestURI.path.endsWith("/content/group/CommerceContentAndroid")) {
                ex.responseHeaders.add("Content-Type", "application/json")
                ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
            } else {
                ex.sendResponseHeaders(404, -1); ex.close()
            }
        }
        start()
    }
    val baseUrl = "http://127.0.0.1:${server.address.port}/"
    override fun close() = server.stop(0)
}

private fun aemJson(content: Map<String, String>): String {
    val root = skeleton(AemContentResponseDto.serializer().descriptor) as JsonObject
    var item = root.at("data", "commerce", "item")
    content.forEach { (path, value) -> item = item.with(path.split('.'), JsonPrimitive(value)) }
    return JsonObject(mapOf("data" to JsonObject(mapOf("commerce" to JsonObject(mapOf("item" to item)))))).toString()
}

private fun JsonObject.at(vararg keys: String): JsonObject = keys.fold(this) { o, k -> o[k] as JsonObject }

private fun JsonObject.with(path: List<String>, value: JsonElement): JsonObject {
    val head = path.first()
    val next = if (path.size == 1) value else ((this[head] as? JsonObject) ?: JsonObject(emptyMap())).with(path.drop(1), value)
    return JsonObject(this + (head to next))
}

/** The smallest JSON a descriptor accepts: its required fields only, each empty. */
private fun skeleton(d: SerialDescriptor, depth: Int = 0): JsonElement = when {
    d.isNullable -> JsonNull
    depth > 12 -> JsonNull
    else -> when (val kind: SerialKind = d.kind) {
        PrimitiveKind.STRING -> JsonPrimitive("")
        PrimitiveKind.BOOLEAN -> JsonPrimitive(false)
        is PrimitiveKind -> JsonPrimitive(0)
        StructureKind.LIST -> JsonArray(emptyList())
        StructureKind.MAP -> JsonObject(emptyMap())
        is PolymorphicKind -> JsonObject(emptyMap())
        SerialKind.ENUM -> JsonPrimitive(d.getElementName(0))
        else -> JsonObject((0 until d.elementsCount).filterNot(d::isElementOptional)
            .associate { d.getElementName(it) to skeleton(d.getElementDescriptor(it), depth + 1) })
    }
}

/** The commerce services, made as the app's commerceApiModule makes them, on [baseUrl]. */
fun commerceServicesAt(baseUrl: String): Module = module {
    single<BaseServiceFactory> {
        object : BaseServiceFactory(get(), get()) {
            override fun <T> create(baseUrl: String, serviceType: Class<T>, isAuthenticated: Boolean, moshiLegacy: Boolean?): T =
                buildNetworkAdapter(baseUrl, serviceType, OkHttpClient(), moshiLegacy)
        }
    }
    single<AemContentApiService> { get<BaseServiceFactory>().create(baseUrl, AemContentApiService::class.java, true, false) }
    // The commerce REST services sit under the sales host's dab-proxy path.
    single<CommerceTradeInApiService> { get<BaseServiceFactory>().create(baseUrl + "dab-proxy/", CommerceTradeInApiService::class.java, true, false) }
}

const val SIGNED_IN_BAN = "960000001"
const val SIGNED_IN_MSISDN = "2065550100"

/**
 * What the commerce screens report to the app's analytics bridge (the app's CommerceAnalyticsImpl,
 * over the fusion reporter, is not in the build): "page:NAME" and "action:NAME" with their values.
 */
class ReportedAnalytics : ICommerceAnalytics {
    val events: MutableList<Pair<String, Map<String, Any>?>> = Collections.synchronizedList(mutableListOf())
    override fun reportPage(pageName: String, values: Map<String, Any>?) { events += "page:$pageName" to values }
    override fun reportAction(actionName: String, values: Map<String, Any>?) { events += "action:$actionName" to values }
}

/** A commerce route on screen, in the theme CommerceActivity gives the commerce graph. */
fun commerceScreen(route: @Composable () -> Unit): ComponentActivity = composeScreen { KoinContext { TMOThemeMagenta(false) { route() } } }

/** Koin as the app starts it for the commerce feature, with [extra] modules of the screen's part. */
fun startCommerceKoin(aem: AemServer, analytics: ReportedAnalytics = ReportedAnalytics(), vararg extra: Module) {
    startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        allowOverride(true)
        modules(listOf(dataRepositoryModule, errorModule, commerceModule) + extra + commerceServicesAt(aem.baseUrl) +
            module {
                single<ICommerceAnalytics> { analytics }
                // The signed-in customer, as the app's appDataModule reads it from its LoginManager.
                single<GetBanUseCase> { object : GetBanUseCase { override fun invoke() = SIGNED_IN_BAN } }
                single<GetMsisdnUseCase> { object : GetMsisdnUseCase { override fun invoke() = SIGNED_IN_MSISDN } }
            })
    }
}

/** The smallest JSON that [descriptor] accepts (its required fields, each empty), for a test server to fill in. */
fun requiredJson(descriptor: SerialDescriptor): JsonObject = skeleton(descriptor) as JsonObject

/** The AEM content group's JSON with [content] ("section.field" to any JSON value) on the commerce item. */
fun aemJsonOf(content: Map<String, JsonElement>): String {
    var item = (skeleton(AemContentResponseDto.serializer().descriptor) as JsonObject).at("data", "commerce", "item")
    content.forEach { (path, value) -> item = item.with(path.split('.'), value) }
    return JsonObject(mapOf("data" to JsonObject(mapOf("commerce" to JsonObject(mapOf("item" to item)))))).toString()
}

/** The smallest JSON that [d] accepts, with [fields] ("a.b" to value) set over it. */
fun jsonOf(d: SerialDescriptor, fields: Map<String, JsonElement>): JsonObject =
    fields.entries.fold(skeleton(d) as JsonObject) { o, (path, value) -> o.with(path.split('.'), value) }
