/*
 * Serializable pairing of one item type string with a list of item strings.
 */
package com.valsaro.feature.commerce.datamodule.promotion.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class DiscountOnItemDto(
    val itemType: String,
    val items: List<String>,
)
