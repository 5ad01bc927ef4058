/*
 * Serializable request body with a single field, the cart id string, for kotlinx.serialization
 * encoding.
 */
package com.valsaro.feature.commerce.datamodule.checkout.dto.request

import kotlinx.serialization.Serializable

@Serializable
data class FinancialEstimateRequestDto(
    val cartId: String,
)
