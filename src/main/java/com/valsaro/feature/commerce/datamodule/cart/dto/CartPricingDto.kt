/*
 * Holds a cart's serializable subtotal, total and optional tax, and converts them into the domain
 * CartPricing model.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.domainmodule.cart.model.CartPricing
import kotlinx.serialization.Serializable

@Serializable
data class CartPricingDto(
    val subTotal: SubTotalDto,
    val total: TotalDto,
    val tax: TaxDto? = null
)

/**
 * When tax is absent from the payload it defaults to null, and the model then gets a null tax.
 */
internal fun CartPricingDto.toModel(): CartPricing {
    return CartPricing(
        subTotal = subTotal.toModel(),
        total = total.toModel(),
        tax = tax?.toModel()
    )
}
