/*
 * Carries a serializable cart detail payload: the auto-pay choice, optional payment and discount
 * details, and the quote cart.
 */
package com.valsaro.giffen.core.cart.cartdetail

import com.valsaro.giffen.core.line.model.AutoPayDiscountDetails
import kotlinx.serialization.Serializable

@Serializable
data class CartDetailResponse(
    val autoPaySelected: Boolean,
    val isPaymentNeeded: Boolean?,
    val autoPayDiscountDetails: AutoPayDiscountDetails?,
    val quoteShoppingCart: QuoteShoppingCart
)
