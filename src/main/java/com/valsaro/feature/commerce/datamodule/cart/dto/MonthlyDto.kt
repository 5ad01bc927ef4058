/*
 * Carries a monthly cart section as deserialized data and converts it into the domain Monthly
 * model.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.datamodule.common.dto.PriceItemDto
import com.valsaro.feature.commerce.datamodule.common.dto.toModel
import com.valsaro.feature.commerce.domainmodule.cart.model.Monthly
import kotlinx.serialization.Serializable

/**
 * No property has a default, so deserialization fails when any key is absent.
 */
@Serializable
data class MonthlyDto(
    val titleText: String,
    val items: List<ItemDto>,
    val priceInSummary: PriceItemDto,
    val hasAutoPayDiscount: Boolean,
    val taxText: String,
    val subtitleText: String,
    val addonsPriceSummary: PriceItemDto,
    val planPriceSummary: PriceItemDto,
)

/**
 * Nested DTOs convert through their own toModel; items keep list order, and an empty list stays
 * empty.
 */
fun MonthlyDto.toModel(): Monthly = Monthly(
    addonsPriceSummary = addonsPriceSummary.toModel(),
    hasAutoPayDiscount = hasAutoPayDiscount,
    items = items.map { it.toModel() },
    planPriceSummary = planPriceSummary.toModel(),
    priceInSummary = priceInSummary.toModel(),
    subtitleText = subtitleText,
    taxText = taxText,
    titleText = titleText,
)
