/*
 * Serializable response body that carries a single cart as a CartDto.
 */
package com.valsaro.feature.commerce.datamodule.checkout.dto.response

import com.valsaro.feature.commerce.datamodule.cart.dto.CartDto
import kotlinx.serialization.Serializable

@Serializable
data class FinancialEstimateResponseDto(
    val cart: CartDto
)
