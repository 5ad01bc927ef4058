/*
 * Converts TodayDto to the domain Today model, delegating nested DTOs to their toModel extensions.
 */
@file:JvmName("TodayDtoKt")

package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.datamodule.common.dto.toModel
import com.valsaro.feature.commerce.domainmodule.cart.model.Today

/**
 * Item order is kept, and an empty list stays empty.
 */
internal fun TodayDto.toModel(): Today = Today(
    items = items.map { it.toModel() },
    priceInSummary = priceInSummary.toModel(),
    subtitleText = subtitleText,
    titleText = titleText,
)
