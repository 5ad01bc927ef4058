/*
 * Defines navigation argument types for the commerce screens. Each one pairs a Parcelable class
 * with its kotlinx serializer. When a route is built, the value is written as URI-encoded JSON.
 * When the route is matched, parseValue decodes it back, and the back stack entry's Bundle holds
 * the value as the Parcelable object itself. The top-level vals are the shared instances for five
 * argument classes, passed to the graph wherever those arguments are declared.
 */
package com.valsaro.feature.commerce.presentationmodule.navigation

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import androidx.navigation.NavType
import com.valsaro.feature.commerce.domainmodule.cart.model.PlaceOrderUiDisplayData
import com.valsaro.feature.commerce.domainmodule.cart.model.TransactionCode
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import com.valsaro.feature.commerce.domainmodule.checkout.model.order.OrderConfirmationData
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.ConfigurableProduct
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * Navigation argument that travels in the route as the JSON text of a serializable, parcelable
 * value and is kept in the back stack entry's bundle as the parcelable itself.
 */
class JsonParcelableNavType<T : Parcelable>(
    private val type: Class<T>,
    private val serializer: KSerializer<T>,
) : NavType<T>(isNullableAllowed = true) {

    /**
     * Passes the class token so BundleCompat can do a typed lookup on every API level. It returns
     * null when the key is missing or holds another type.
     */
    override fun get(bundle: Bundle, key: String): T? = BundleCompat.getParcelable(bundle, key, type)

    /**
     * Malformed JSON, or JSON that does not fit the serializer's shape, throws from kotlinx
     * serialization and is not turned into null.
     */
    override fun parseValue(value: String): T = Json.decodeFromString(serializer, value)

    override fun put(bundle: Bundle, key: String, value: T) {
        // Stores the object as a Parcelable, not as JSON, so get reads back the same form.
        bundle.putParcelable(key, value)
    }

    /**
     * Uri.encode escapes braces, quotes, colons and slashes so the JSON stays one route segment.
     * For example, {"a":1} becomes %7B%22a%22%3A1%7D.
     */
    override fun serializeAsValue(value: T): String = Uri.encode(Json.encodeToString(serializer, value))
}

val placeOrderDataType = JsonParcelableNavType(PlaceOrderUiDisplayData::class.java, PlaceOrderUiDisplayData.serializer())

val transactionEnumType = JsonParcelableNavType(TransactionCode::class.java, TransactionCode.serializer())

val addressDataType = JsonParcelableNavType(ProfileAddress::class.java, ProfileAddress.serializer())

val configurableProductType = JsonParcelableNavType(ConfigurableProduct::class.java, ConfigurableProduct.serializer())

val confirmOrderDataType = JsonParcelableNavType(OrderConfirmationData::class.java, OrderConfirmationData.serializer())
