/*
 * Bundles the cart review content, its quote, the shipping options and the shipping address into
 * one immutable value.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

import com.valsaro.feature.commerce.domainmodule.aem.model.cart.ReviewCart
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileAddress
import com.valsaro.feature.commerce.domainmodule.cart.model.quote.CartQuote
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.ShippingOption

/**
 * All four fields are non-null, though shippingOption may still be an empty list.
 */
data class CartReviewContent(
    val reviewCart: ReviewCart,
    val cartQuote: CartQuote,
    val shippingOption: List<ShippingOption>,
    val shippingAddress: ProfileAddress
)
