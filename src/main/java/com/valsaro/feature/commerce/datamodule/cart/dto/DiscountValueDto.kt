/*
 * Holds one serializable discount: an integer amount plus its ready-made display text.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class DiscountValueDto(
    val amount: Int,
    val display: String
)
