/*
 * Serializable body sent to the eligible-plans endpoint, holding a cart, a line and a plan type.
 */
package com.valsaro.feature.commerce.datamodule.aal.dto.request

import kotlinx.serialization.Serializable

@Serializable
data class RatePlanRequestDto(
    val cartId: String,
    val lineId: String,
    val planType: String
)
