/*
 * Serializable TodayDto payload: title, subtitle, item list and one PriceItemDto summary price.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.datamodule.common.dto.PriceItemDto
import kotlinx.serialization.Serializable

@Serializable
data class TodayDto(
    val titleText: String,
    val subtitleText: String,
    val items: List<ItemDto>,
    val priceInSummary: PriceItemDto,
)
