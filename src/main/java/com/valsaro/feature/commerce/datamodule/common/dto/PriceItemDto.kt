/*
 * Serializable price with an optional amount and display text, both defaulting to null.
 */
package com.valsaro.feature.commerce.datamodule.common.dto

import kotlinx.serialization.Serializable

@Serializable
data class PriceItemDto(
    val amount: Double?  =  null,
    val display: String?  =  null
)
