package com.valsaro.feature.commerce.presentationmodule.cart

import com.sun.net.httpserver.HttpServer
import com.valsaro.feature.commerce.datamodule.pdp.remote.rest.ProductFamilyApi
import com.valsaro.feature.commerce.datamodule.promotion.remote.rest.PromotionSearchApiService
import com.valsaro.feature.commerce.datamodule.aal.remote.rest.AALApiService
import com.valsaro.feature.commerce.datamodule.accessories.remote.AccessoriesApiService
import com.valsaro.feature.commerce.datamodule.plp.remote.rest.ProductListApiService
import com.valsaro.feature.commerce.datamodule.portin.remote.PortInApiService
import com.valsaro.feature.commerce.datamodule.lineupgrade.remote.rest.LineUpgradeApiService
import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.feature.commerce.datamodule.cart.dto.CartResponseDto
import com.valsaro.feature.commerce.datamodule.cart.dto.profile.AddressesResponseDto
import com.valsaro.feature.commerce.datamodule.cart.dto.profile.ProfileResponseDto
import com.valsaro.feature.commerce.datamodule.cart.dto.quote.QuoteResponseDto
import com.valsaro.feature.commerce.datamodule.cart.dto.updateauditrecords.UpdateAuditResponseDto
import com.valsaro.feature.commerce.datamodule.checkout.dto.response.ShippingOptionsResponseDto
import com.valsaro.feature.commerce.datamodule.checkout.dto.response.FinancialEstimateResponseDto
import com.valsaro.feature.commerce.datamodule.checkout.dto.response.FinancialEstimatesResponseDto
import com.valsaro.feature.commerce.datamodule.checkout.dto.response.PlanDto
import com.valsaro.feature.commerce.datamodule.checkout.dto.response.OrderResponseDto
import com.valsaro.feature.commerce.datamodule.checkout.dto.response.ValidatedAddressDto
import com.valsaro.feature.commerce.datamodule.oauth.dto.response.OauthResponseDto
import com.valsaro.feature.commerce.datamodule.pdp.dto.response.ProductFamilyResponseDto
import com.valsaro.feature.commerce.datamodule.promopricing.dto.PromoPricingResponseDto
import com.valsaro.feature.commerce.datamodule.shopeligibility.dto.response.ShopEligibilityResponseDto
import com.valsaro.core.common.customer.GetJwkTokenUseCase
import com.valsaro.core.common.customer.GetRoleUseCase
import com.valsaro.feature.commerce.datamodule.cart.remote.rest.CartApiService
import com.valsaro.feature.commerce.datamodule.cart.remote.rest.CustomerAccountApiService
import com.valsaro.feature.commerce.datamodule.cart.remote.rest.ProfileApiService
import com.valsaro.feature.commerce.datamodule.cart.remote.rest.ProtectionPlanService
import com.valsaro.feature.commerce.datamodule.checkout.remote.rest.ValidateAddressApiService
import com.valsaro.feature.commerce.datamodule.shopeligibility.remote.ShopEligibilityApi
import com.valsaro.feature.commerce.datamodule.checkout.remote.rest.CheckoutApiService
import com.valsaro.feature.commerce.datamodule.oauth.remote.OauthApiService
import com.valsaro.feature.commerce.datamodule.promopricing.remote.ProductPromoPricingApiService
import com.valsaro.pr.network.service.BaseServiceFactory
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.koin.core.module.Module
import org.koin.dsl.module
import java.net.InetSocketAddress
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/** A request the shop server took: its path under dab-proxy/ and its JSON body (or query). */
data class ShopRequest(val path: String, val body: JsonObject, val query: String?)

/** What the server answers: a status and a JSON body. */
data class ShopAnswer(val status: Int, val body: JsonElement)

/**
 * A local stand-in for the sales host's commerce REST services (the dab-proxy path): each route
 * computes its answer from the request; a route with no answer gets 404.
 */
class ShopServer : AutoCloseable {
    val requests: MutableList<ShopRequest> = Collections.synchronizedList(mutableListOf())
    private val routes = ConcurrentHashMap<String, (ShopRequest) -> ShopAnswer>()
    /** Paths whose service fails: each answers its status, with an empty error body, until taken off. */
    val failing: MutableMap<String, Int> = ConcurrentHashMap()
    /** Carts whose lines were all taken out elsewhere (another device of the customer's). */
    val emptied: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** Carts holding an accessory bought on an installment plan (EIP): cart id to the accessory's name. */
    val eipAccessories: MutableMap<String, String> = ConcurrentHashMap()
    /** What a cart's quote holds beyond its device line ("a.b[0].c" to value, as [filled] takes them): cart id to edits. */
    val quoteEdits: MutableMap<String, Map<String, Any?>> = ConcurrentHashMap()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val path = ex.requestURI.path.substringAfter("/dab-proxy/")
            val text = ex.requestBody.readBytes().decodeToString()
            val body = if (text.isBlank()) JsonObject(emptyMap()) else Json.parseToJsonElement(text) as? JsonObject ?: JsonObject(emptyMap())
            val request = ShopRequest(path, body, ex.requestURI.query)
            requests += request
            val answer = failing[path]?.let { ShopAnswer(it, JsonObject(emptyMap())) } ?: routes[path]?.invoke(request)
            if (answer == null) {
                ex.sendResponseHeaders(404, -1); ex.close()
            } else {
                val bytes = answer.body.toString().toByteArray()
                ex.responseHeaders.add("Content-Type", "application/json")
                ex.sendResponseHeaders(answer.status, bytes.size.toLong()); ex.responseBody.use { it.write(bytes) }
            }
        }
        start()
    }
    val baseUrl = "http://127.0.0.1:${server.address.port}/dab-proxy/"

    fun on(path: String, answer: (ShopRequest) -> JsonElement) { routes[path] = { ShopAnswer(200, answer(it)) } }
    fun answer(path: String, answer: (ShopRequest) -> ShopAnswer) { routes[path] = answer }
    fun paths(): List<String> = synchronized(requests) { requests.map { it.path } }
    override fun close() = server.stop(0)
}

/**
 * A full JSON of [d]: every field present, texts named after their field, numbers 0, false, the
 * first constant of an enum, and one element in each list; then [edits] ("a.b[0].c" to value).
 */
fun filled(d: SerialDescriptor, edits: Map<String, Any?> = emptyMap()): JsonObject =
    edits.entries.fold(full(d, "") as JsonObject) { o, (path, v) -> o.set(path.split('.'), v.toJson()) as JsonObject }

private fun Any?.toJson(): JsonElement = when (this) {
    null -> JsonNull
    is JsonElement -> this
    is Number -> JsonPrimitive(this)
    is Boolean -> JsonPrimitive(this)
    is List<*> -> JsonArray(map { it.toJson() })
    else -> JsonPrimitive(toString())
}

private fun full(d: SerialDescriptor, key: String, depth: Int = 0): JsonElement = if (depth > 14) JsonNull else when (val kind: SerialKind = d.kind) {
    PrimitiveKind.STRING -> JsonPrimitive(key)
    PrimitiveKind.BOOLEAN -> JsonPrimitive(false)
    is PrimitiveKind -> JsonPrimitive(0)
    StructureKind.LIST -> JsonArray(listOf(full(d.getElementDescriptor(0), key, depth + 1)))
    StructureKind.MAP -> JsonObject(emptyMap())
    is PolymorphicKind -> JsonObject(emptyMap())
    SerialKind.ENUM -> JsonPrimitive(d.getElementName(0))
    else -> JsonObject((0 until d.elementsCount).associate { d.getElementName(it) to full(d.getElementDescriptor(it), d.getElementName(it), depth + 1) })
}

private fun JsonElement.set(path: List<String>, value: JsonElement): JsonElement {
    if (path.isEmpty()) return value
    val head = path.first()
    val index = Regex("""(.*)\[(\d+)]""").matchEntire(head)
    val obj = this as? JsonObject ?: JsonObject(emptyMap())
    return if (index == null) {
        JsonObject(obj + (head to (obj[head] ?: JsonNull).set(path.drop(1), value)))
    } else {
        val (name, i) = index.destructured
        val list = (obj[name] as? JsonArray).orEmpty().toMutableList()
        while (list.size <= i.toInt()) list += list.lastOrNull() ?: JsonObject(emptyMap())
        list[i.toInt()] = list[i.toInt()].set(path.drop(1), value)
        JsonObject(obj + (name to JsonArray(list)))
    }
}

/**
 * The cart and checkout services, made as the app's commerceApiModule makes them (the factory's
 * create on the commerce base URL, authenticated, Kotlin serialization), on [baseUrl]; and the
 * signed-in customer's access token and role, which the app's appDataModule reads from its login.
 */
fun shopServicesAt(baseUrl: String): Module = module {
    single<CartApiService> { get<BaseServiceFactory>().create(baseUrl, CartApiService::class.java, true, false) }
    single<ProfileApiService> { get<BaseServiceFactory>().create(baseUrl, ProfileApiService::class.java, true, false) }
    single<CheckoutApiService> { get<BaseServiceFactory>().create(baseUrl, CheckoutApiService::class.java, true, false) }
    single<OauthApiService> { get<BaseServiceFactory>().create(baseUrl, OauthApiService::class.java, true, false) }
    single<ProductPromoPricingApiService> { get<BaseServiceFactory>().create(baseUrl, ProductPromoPricingApiService::class.java, true, false) }
    single<ProtectionPlanService> { get<BaseServiceFactory>().create(baseUrl, ProtectionPlanService::class.java, true, false) }
    single<CustomerAccountApiService> { get<BaseServiceFactory>().create(baseUrl, CustomerAccountApiService::class.java, true, false) }
    single<ValidateAddressApiService> { get<BaseServiceFactory>().create(baseUrl, ValidateAddressApiService::class.java, true, false) }
    single<ShopEligibilityApi> { get<BaseServiceFactory>().create(baseUrl, ShopEligibilityApi::class.java, true, false) }
    single<ProductFamilyApi> { get<BaseServiceFactory>().create(baseUrl, ProductFamilyApi::class.java, true, false) }
    single<PromotionSearchApiService> { get<BaseServiceFactory>().create(baseUrl, PromotionSearchApiService::class.java, true, false) }
    single<AALApiService> { get<BaseServiceFactory>().create(baseUrl, AALApiService::class.java, true, false) }
    single<AccessoriesApiService> { get<BaseServiceFactory>().create(baseUrl, AccessoriesApiService::class.java, true, false) }
    single<ProductListApiService> { get<BaseServiceFactory>().create(baseUrl, ProductListApiService::class.java, true, false) }
    single<PortInApiService> { get<BaseServiceFactory>().create(baseUrl, PortInApiService::class.java, true, false) }
    single<LineUpgradeApiService> { get<BaseServiceFactory>().create(baseUrl, LineUpgradeApiService::class.java, true, false) }
    single<GetJwkTokenUseCase> { object : GetJwkTokenUseCase { override fun invoke() = "signed-in-access-token" } }
    single<GetRoleUseCase> { object : GetRoleUseCase { override fun invoke() = "PAH" } }
}

/** A device the shop sells: its family, SKU, and price today. */
data class ShopDevice(val familyName: String, val familyCode: String, val sku: String, val memory: String, val color: String, val price: Double)

/** A signed-in customer's shipping address, as the profile service keeps it. */
data class ShopAddress(val firstName: String, val lastName: String, val address1: String, val city: String, val state: String, val zipCode: String)

/**
 * The shop's rules on this server: the token names the customer's profile; the profile keeps
 * [address]; add-to-cart opens a cart ("C-" and the SKU) with one line for the device (an upgrade, or a new line when its flowType is ADDALINE);
 * the quote of a known cart prices its lines from [catalog], taxed at [taxRate] of the subtotal,
 * with the total as their sum; an unknown cart answers 404 with the service's error.
 */
fun ShopServer.openShop(catalog: List<ShopDevice>, address: ShopAddress, taxRate: Double = 0.1) {
    val carts = ConcurrentHashMap<String, Pair<ShopDevice, String>>()
    fun money(amount: Double) = JsonObject(mapOf("amount" to JsonPrimitive(amount), "display" to JsonPrimitive("$" + "%.2f".format(java.util.Locale.US, amount))))
    // Carts opened for a new line (add-to-cart's flowType ADDALINE): their line is an add-a-line.
    val newLineCarts = ConcurrentHashMap.newKeySet<String>()
    fun line(cartId: String, device: ShopDevice, msisdn: String) = mapOf(
        "cart.cartId" to cartId, "cart.extCartId" to "EXT-$cartId",
        "cart.lines[0].id" to "L-$cartId", "cart.lines[0].transactionCode" to if (cartId in newLineCarts) "ADDALINE" else "UPGRADE",
        "cart.lines[0].lineName" to "Line $msisdn", "cart.lines[0].phoneNumber" to msisdn, "cart.lines[0].tradeIn" to null,
        "cart.lines[0].device.familyName" to device.familyName, "cart.lines[0].device.memory" to device.memory,
        "cart.lines[0].device.color" to device.color, "cart.lines[0].device.simType" to "ESIM",
        "cart.lines[0].device.price.priceSummary.payNowPrice.salePrice" to money(device.price),
        "cart.lines[0].device.price.priceSummary.payNowPrice.listPrice" to money(device.price),
        // No accessories; their totals still come as one entry, of zeros, as the cart's checkout reads them.
        "cart.accessories" to emptyList<Any>(),
    )
    on("commerce/v3/tokens") { r ->
        filled(OauthResponseDto.serializer().descriptor, mapOf("profileId" to "P-" + r.body.text("accountNumber"), "accessToken" to "T", "expiresIn" to 3600))
    }
    on("self-service-shop/v1/profiles/get-profile") { r -> filled(ProfileResponseDto.serializer().descriptor, mapOf("profileId" to r.body.text("profileId"))) }
    on("self-service-shop/v1/profiles/update-profile") { r -> filled(ProfileResponseDto.serializer().descriptor, mapOf("profileId" to r.body.text("profileId"))) }
    on("self-service-shop/v1/profiles/update-addresses") { r -> filled(AddressesResponseDto.serializer().descriptor, mapOf("addresses[0].zipCode" to r.body.toString().substringAfter("\"zipCode\":\"", "").substringBefore('"'))) }
    on("self-service-shop/v1/cart/update-audit-records") { filled(UpdateAuditResponseDto.serializer().descriptor) }
    on("self-service-shop/v1/profiles/get-addresses") {
        filled(AddressesResponseDto.serializer().descriptor, mapOf(
            "addresses[0].firstName" to address.firstName, "addresses[0].lastName" to address.lastName,
            "addresses[0].address1" to address.address1, "addresses[0].city" to address.city, "addresses[0].state" to address.state,
            "addresses[0].zipCode" to address.zipCode, "addresses[0].country" to "US", "addresses[0].addressTypes[0].type" to "SHIPPING",
        ))
    }
    on("self-service-shop/v1/checkout/get-shipping-options") { r ->
        filled(ShippingOptionsResponseDto.serializer().descriptor, mapOf("shippingOptions[0].displayName" to "Standard to " + r.body.text("zipCode"), "shippingOptions[0].selected" to true))
    }
    on("self-service-shop/v1/product-family") { r ->
        val device = catalog.first { r.query.orEmpty().replace("%20", " ").replace("+", " ").contains("urlEncodedFamilyName=" + it.familyName) }
        filled(ProductFamilyResponseDto.serializer().descriptor, mapOf("productFamily.familyCode" to device.familyCode))
    }
    on("self-service-shop/v1/customerShopEligibility") { filled(ShopEligibilityResponseDto.serializer().descriptor) }
    on("self-service-shop/v1/product-promo-pricing") { r ->
        val skus = catalog.filter { "familyCode=" + it.familyCode in r.query.orEmpty() }.map { it.sku }
        filled(PromoPricingResponseDto.serializer().descriptor, mapOf("products[0].skus" to skus.map { filled(PromoPricingResponseDto.serializer().descriptor).at("products", "skus", "skuCode", it) }))
    }
    on("self-service-shop/v1/cart/addToCart") { r ->
        val device = catalog.first { it.sku == r.body.text("productCode") }
        val cartId = "C-" + device.sku
        carts[cartId] = device to r.body.text("phoneNumber")
        if (r.body.text("flowType") == "ADDALINE") newLineCarts += cartId
        filled(CartResponseDto.serializer().descriptor, line(cartId, device, r.body.text("phoneNumber")))
    }
    answer("self-service-shop/v1/cart/quotes") { r ->
        val cartId = r.body.text("cartId")
        val (device, msisdn) = carts[cartId] ?: (null to "")
        if (device == null) ShopAnswer(404, filled(DabApiError.serializer().descriptor))
        else if (cartId in emptied) ShopAnswer(200, filled(QuoteResponseDto.serializer().descriptor, mapOf("cart.cartId" to cartId, "cart.lines" to emptyList<Any>(), "cart.accessories" to emptyList<Any>())))
        else {
            val tax = device.price * taxRate
            val accessory = eipAccessories[cartId]?.let { name ->
                mapOf("cart.accessories[0].description" to name, "cart.accessories[0].selectedPricingOption" to "EIP")
            }
            val lines = if (accessory == null) line(cartId, device, msisdn) else line(cartId, device, msisdn) - "cart.accessories" + accessory
            ShopAnswer(200, filled(QuoteResponseDto.serializer().descriptor, lines + mapOf(
                "cart.pricing.subTotal.priceSummary.payNowPrice.salePrice" to money(device.price),
                "cart.pricing.tax.totalTax" to money(tax),
                "cart.pricing.total.payNowPrice.salePrice" to money(device.price + tax),
                "cart.shippingOptions" to null,
            ) + quoteEdits[cartId].orEmpty()))
        }
    }
    // Address verification: the customer's own address (street and ZIP, in any case) is an exact
    // street match, answered as the address service writes it (upper case, ZIP+4); any other
    // address has no match.
    on("self-service-shop/v1/verify-address") { r ->
        val known = r.body.text("addressLine1").equals(address.address1, ignoreCase = true) && r.body.text("postalCode") == address.zipCode
        val match = filled(ValidatedAddressDto.serializer().descriptor, mapOf(
            "addressid" to "ADDR-" + address.zipCode, "addressline1" to address.address1.uppercase(), "addressline2" to "",
            "cityname" to address.city.uppercase(), "statecode" to address.state, "postalcode" to address.zipCode,
            "postalcodeextension" to "1234", "addressformattype" to "STREET", "verificationwarnings" to emptyList<Any>(),
        ))
        JsonObject(mapOf("addresses" to JsonArray(if (known) listOf(match) else emptyList())))
    }
    // The installment plans of a cart: the cart's estimate names the cart, and its estimates hold
    // one plan for each item bought on installments (here the EIP accessory).
    on("self-service-shop/v1/cart/finance-estimates") { r ->
        val cartId = r.body.text("cartId")
        val (device, msisdn) = carts.getValue(cartId)
        filled(FinancialEstimateResponseDto.serializer().descriptor, line(cartId, device, msisdn))
    }
    on("self-service-shop/v1/checkout/get-finance-estimates") { r ->
        val cartId = r.body.text("cartId")
        val plans = listOfNotNull(eipAccessories[cartId]).map { name ->
            filled(PlanDto.serializer().descriptor, mapOf("installmentPlanId" to "EIP-$cartId", "items[0].description" to name, "items[0].skuCode" to "ACC-$cartId"))
        }
        filled(FinancialEstimatesResponseDto.serializer().descriptor, mapOf("plans" to plans))
    }
    // Placing the order of a cart: the order is numbered after the cart ("ORD-" and the cart id),
    // with the cart's lines as its quote.
    on("self-service-shop/v1/checkout/order") { r ->
        val cartId = r.body.text("cartId")
        val (device, msisdn) = carts.getValue(cartId)
        filled(OrderResponseDto.serializer().descriptor, line(cartId, device, msisdn).mapKeys { "quote." + it.key.removePrefix("cart.") } + mapOf(
            "orderId" to "O-$cartId", "orderNumber" to "ORD-$cartId", "externalOrderNumber" to "ORD-$cartId", "quote.shippingOptions" to null,
        ))
    }
    // The address search service knows the customer's address (ShopPlaces.kt).
    geocode(listOf(address))
}

private fun JsonObject.text(key: String): String = (this[key] as? JsonPrimitive)?.content.orEmpty()

// The first element of the list at [list] under [obj], with [field] set to [value].
private fun JsonObject.at(obj: String, list: String, field: String, value: String): JsonElement =
    (((this[obj] as JsonArray)[0] as JsonObject)[list] as JsonArray)[0].let { JsonObject((it as JsonObject) + (field to JsonPrimitive(value))) }
