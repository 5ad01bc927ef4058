/*
 * Bundles three order identifiers with a CartQuote; unlike AccessoryUIData, it is neither
 * Parcelable nor serializable.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.model.order

import com.valsaro.feature.commerce.domainmodule.cart.model.quote.CartQuote

data class Order(
    val externalOrderNumber: String,
    val orderId: String,
    val orderNumber: String,
    val quote: CartQuote
)
